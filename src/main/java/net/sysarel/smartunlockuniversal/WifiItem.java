package net.sysarel.smartunlockuniversal;

/**
 * A safe spot or a listed device. Type 0 is a Wi-Fi network matched by its MAC, 1 a Bluetooth
 * device matched by its MAC, and 2 every Wi-Fi network of that name.
 */
public class WifiItem {
    private final String name;
    private final String mac;
    private final int type;
    /**
     * Only the selection state in the Bluetooth list; it is not stored and is false when new.
     */
    private boolean checked;

    public WifiItem(String name, String mac, int type) {
        this.name = name;
        this.mac = mac;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
