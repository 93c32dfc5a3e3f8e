/*
 * Checks the main screen's list of saved spots. It covers their rows, the connected-state icons
 * driven by Servicio's icon broadcast, and deletion by long press. It also checks the add button's
 * order of prerequisites: first a PIN, then the device admin, then the picker.
 */
package net.sysarel.smartunlockuniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * getCreatedFromResId gives the resource the drawable was loaded from, so rows can be compared
     * with R.drawable ids.
     */
    static int icon(ListView list, int row) {
        View v = list.getAdapter().getView(row, null, list);
        return shadowOf(((ImageView) v.findViewById(R.id.imgItem)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsSpotsMarksTheConnectedAndDeletesOnLongPress() {
        // The spots are saved before the activity starts: a network of type 0, an all-names
        // network of type 2, and a Bluetooth device of type 1.
        DeviceStorage.saveDevices(Steps.prefs(), new ArrayList(Arrays.asList(new WifiItem("Home", "aa:aa", 0),
                new WifiItem("Office", "bb:bb", 2), new WifiItem("Car", "cc:cc", 1))));
        MainActivity main = Steps.main();
        ListView list = (ListView) main.findViewById(R.id.list_spots);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Office", ((TextView) row.findViewById(R.id.textView_name_wifi)).getText().toString());
        // An all-names spot shows the all_net_name_added text where other rows show the MAC.
        assertEquals(main.getText(R.string.all_net_name_added), ((TextView) row.findViewById(R.id.textView_wifi_mac)).getText());

        // The Wi-Fi extra carries the name "Office", matching the type 2 spot by name. The
        // Bluetooth extra carries Car's MAC. Idling delivers the broadcast before the icons are
        // read.
        main.sendBroadcast(new Intent(Servicio.ICONS_ACTION)
                .putExtra(PrefKey.ID_WIFI_CONN.toString(), "Office").putExtra(PrefKey.ID_BT_CONN.toString(), "cc:cc"));
        shadowOf(main.getMainLooper()).idle();
        assertEquals(R.drawable.ic_wifi, icon(list, 0));
        assertEquals(R.drawable.ic_wifi_conn, icon(list, 1));
        assertEquals(R.drawable.ic_bt_conn, icon(list, 2));
        // A broadcast without extras must clear the connected marks, putting Car back to the plain
        // Bluetooth icon.
        main.sendBroadcast(new Intent(Servicio.ICONS_ACTION));
        shadowOf(main.getMainLooper()).idle();
        assertEquals(R.drawable.ic_action_bluetooth, icon(list, 2));

        // A short click only shows a hint. The long press on row 0 must remove Home from both the
        // list and storage, leaving Office first.
        list.performItemClick(null, 0, 0);
        assertEquals(main.getString(R.string.long_press_delete), ShadowToast.getTextOfLatestToast());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Office", ((WifiItem) DeviceStorage.loadDevices(Steps.prefs()).get(0)).getName());
    }

    @Test
    public void addButtonAsksForPasswordThenAdminThenShowsThePicker() {
        MainActivity main = Steps.main();
        View add = main.findViewById(R.id.add_spot);
        // With no PASSWORD stored, the add button must open the PIN screen.
        add.performClick();
        assertEquals(ConfigPinPassActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Steps.prefs().edit().putString(PrefKey.PASSWORD.toString(), "1234").commit();
        // A password but no active admin leads to the admin request. Only after Steps.ready does
        // the picker dialog appear.
        add.performClick();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(main).getNextStartedActivity().getAction());

        Steps.ready();
        add.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.select_bt).isShown());
    }
}
