/*
 * Checks WifiActivity, opened from the main screen's picker. Saving the current network must add
 * one spot of type 0 and start Servicio. Reopening the screen must modify that same spot into an
 * all-names spot of type 2. Without a connection, nothing but the placeholder must show. The
 * connect helper also fakes the connection for ServiceTest.
 */
package net.sysarel.smartunlockuniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiSpotTest {

    /** Connects the phone to the network, or disconnects it with null. */
    static void connect(String ssid, String bssid) {
        WifiManager wifi = (WifiManager) Steps.app().getSystemService(Context.WIFI_SERVICE);
        // An empty WifiInfo stands for no connection. A connected one carries the SSID bytes, the
        // BSSID and network id 1.
        shadowOf(wifi).setConnectionInfo(ssid == null ? new WifiInfo.Builder().build()
                : new WifiInfo.Builder().setSsid(ssid.getBytes()).setBssid(bssid).setNetworkId(1).build());
    }

    /**
     * The count is checked in both the adapter and storage, so a modify must replace the spot
     * rather than add a second one.
     */
    static WifiItem onlySpot(MainActivity main) {
        assertEquals(1, main.itemAdapter.getCount());
        assertEquals(1, DeviceStorage.loadDevices(Steps.prefs()).size());
        return (WifiItem) main.itemAdapter.getItem(0);
    }

    @Test
    public void savesTheCurrentNetworkThenModifiesItToAllNetworksOfItsName() {
        connect("Home", "aa:bb:cc:dd:ee:ff");
        Steps.ready();
        MainActivity main = Steps.main();
        WifiActivity screen = Steps.pick(main, R.id.select_wifi, WifiActivity.class);
        assertEquals("Home", ((TextView) screen.findViewById(R.id.textView2)).getText().toString());
        assertEquals("aa:bb:cc:dd:ee:ff", ((TextView) screen.findViewById(R.id.textView3)).getText().toString());
        // Saving must store the spot as type 0 and start Servicio.
        screen.findViewById(R.id.button).performClick();
        Steps.deliver(main, screen);
        assertEquals(0, onlySpot(main).getType());
        assertEquals(Servicio.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        screen = Steps.pick(main, R.id.select_wifi, WifiActivity.class);
        // The network is already saved, so the button must offer modify_wifi.
        assertEquals(main.getText(R.string.modify_wifi), ((Button) screen.findViewById(R.id.button)).getText());
        CheckBox allNames = (CheckBox) screen.findViewById(R.id.addnetname);
        assertFalse(allNames.isChecked());
        allNames.setChecked(true);
        screen.findViewById(R.id.button).performClick();
        Steps.deliver(main, screen);
        // Ticking addnetname must turn the same spot into type 2, keeping the name "Home".
        assertEquals(2, onlySpot(main).getType());
        assertEquals("Home", onlySpot(main).getName());
        // A fresh screen must show the box ticked, read back from the saved spot.
        assertTrue(((CheckBox) Steps.start(WifiActivity.class, new Intent()).findViewById(R.id.addnetname)).isChecked());
    }

    @Test
    public void withoutConnectionOnlyThePlaceholderShows() {
        connect(null, null);
        WifiActivity screen = Steps.start(WifiActivity.class, new Intent());
        // selectedWifi is static, so it is read from the class. With no connection it must stay
        // null, and the layout must have no button.
        assertEquals(null, WifiActivity.selectedWifi);
        assertEquals(null, screen.findViewById(R.id.button));
    }
}
