package net.sysarel.smartunlockuniversal;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Offers the network the phone is on as a safe spot; when it is saved already, the screen
 * modifies it.
 */
public class WifiActivity extends Activity {
    static String[] selectedWifi;
    boolean addNetName, editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedWifi = currentWifi(this);
        // When both a type 0 and a type 2 spot match, the last one decides addNetName.
        if (selectedWifi != null)
            for (Object o : DeviceStorage.loadDevices(PreferenceManager.getDefaultSharedPreferences(this)))
                if (matches((WifiItem) o, selectedWifi)) {
                    editMode = true;
                    addNetName = ((WifiItem) o).getType() == 2;
                }
        getFragmentManager().beginTransaction().replace(android.R.id.content, new WifiFragment()).commit();
    }

    /** {SSID without its quotes, BSSID} of the network the phone is on, or null when not connected. */
    static String[] currentWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // A network id of -1 means not connected.
        if (info == null || info.getNetworkId() == -1)
            return null;
        // The quotes are removed so names compare with saved ones: "\"Home\"" becomes Home.
        return new String[]{info.getSSID().replace("\"", ""), info.getBSSID()};
    }

    /** Whether a saved spot stands for the network {SSID, BSSID}: by MAC, or by name for type 2. */
    static boolean matches(WifiItem item, String[] wifi) {
        // && binds tighter than ||: a type 0 spot matches by MAC, a type 2 spot by name, and type
        // 1 never.
        return item.getType() == 0 && item.getMac().equals(wifi[1])
                || item.getType() == 2 && item.getName().equals(wifi[0]);
    }
}
