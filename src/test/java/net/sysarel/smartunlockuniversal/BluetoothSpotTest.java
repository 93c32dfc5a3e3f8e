/*
 * Exercises BluetoothActivity against two paired devices set on the shadow adapter before each
 * test. It covers picking and saving one device into the main screen's list, the free limit
 * against the premium flag passed in the intent, and the case where Bluetooth starts off. Taps go
 * through the list's click listener, as the user's would.
 */
package net.sysarel.smartunlockuniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BluetoothSpotTest {

    /**
     * ShadowBluetoothDevice creates a device with the given MAC, and its name is set on the
     * shadow.
     */
    static BluetoothDevice device(String name, String mac) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        return device;
    }

    @Before
    public void pairTwo() {
        // LinkedHashSet keeps insertion order, so Car is expected at row 0 and Watch at row 1,
        // which the saved-device checks rely on.
        Set<BluetoothDevice> paired = new LinkedHashSet<BluetoothDevice>();
        paired.add(device("Car", "00:11:22:33:44:55"));
        paired.add(device("Watch", "66:77:88:99:AA:BB"));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(paired);
        // The adapter is on by default; the last test switches it off to cover the turn-on path.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Taps the row, as the user does, so its checkbox flips. */
    static void tap(BluetoothActivity screen, int row) {
        ListView list = (ListView) screen.findViewById(R.id.list_bt);
        // The clicked view is a fresh row built by the adapter, and both position and id equal the
        // row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void checkedDeviceIsSavedOnce() {
        Steps.ready();
        MainActivity main = Steps.main();
        BluetoothActivity screen = Steps.pick(main, R.id.select_bt, BluetoothActivity.class);
        assertEquals(2, screen.deviceAdapter.getCount());
        tap(screen, 1);
        screen.findViewById(R.id.save_bt).performClick();
        // The result is delivered twice so the test can check that a duplicate is not added. The
        // count must stay 1.
        Steps.deliver(main, screen);
        Steps.deliver(main, screen);
        assertEquals(1, main.itemAdapter.getCount());
        WifiItem saved = (WifiItem) DeviceStorage.loadDevices(Steps.prefs()).get(0);
        assertEquals("Watch", saved.getName());
        assertEquals("66:77:88:99:AA:BB", saved.getMac());
        // Type 1 is the type ServiceTest also gives its saved Bluetooth device.
        assertEquals(1, saved.getType());
    }

    @Test
    public void freeUserPastTwoSpotsGetsTheNoticeAndNoResult() {
        // One spot is already counted, so checking two more makes three, which is past the two a
        // free user may have.
        Intent intent = new Intent().putExtra(PrefKey.SEND_NUM_DEVICES.toString(), 1);
        BluetoothActivity screen = Steps.start(BluetoothActivity.class, intent);
        tap(screen, 0);
        tap(screen, 1);
        screen.findViewById(R.id.save_bt).performClick();
        // Not finishing means no result is returned, and the limit notice is shown instead.
        assertFalse(screen.isFinishing());
        assertEquals(screen.getText(R.string.bt_limit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // The same intent with the premium flag added must let the same selection through.
        screen = Steps.start(BluetoothActivity.class, intent.putExtra(PrefKey.SEND_ISPREMIUM.toString(), true));
        tap(screen, 0);
        tap(screen, 1);
        screen.findViewById(R.id.save_bt).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withBluetoothOffItIsTurnedOnToListTheDevicesThenOff() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        BluetoothActivity screen = Steps.start(BluetoothActivity.class, new Intent());
        // Idling lets the adapter be switched on and the devices be listed. Afterwards both rows
        // are expected, the progress dialog is expected gone, and Bluetooth is expected off again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.deviceAdapter.getCount());
        assertFalse(screen.progressDialog.isShowing());
        assertFalse(adapter.isEnabled());
    }
}
