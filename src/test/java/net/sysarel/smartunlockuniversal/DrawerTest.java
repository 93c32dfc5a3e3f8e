/*
 * Drives the navigation drawer on the main screen. One test taps each option row and checks what
 * it starts, stores or stops. Another flips the two switch rows and reads the preferences they
 * write. Rows are addressed by position.
 */
package net.sysarel.smartunlockuniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    static ListView options(MainActivity main) {
        return (ListView) main.findViewById(R.id.left_drawer);
    }

    @Test
    public void rowsRunTheirActionsAndCloseTheDrawer() {
        Steps.ready();
        MainActivity main = Steps.main();
        View drawer = main.findViewById(R.id.relative_layout);
        // DrawerLayout hides every child after the first when inflated, so the drawer stays hidden
        // until the home menu item opens it.
        assertFalse(drawer.isShown());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(drawer.isShown());

        options(main).performItemClick(null, 3, 3);
        assertFalse(drawer.isShown());
        AlertDialog delays = ShadowAlertDialog.getLatestAlertDialog();
        // Delay index 1 shows "2 s". ServiceTest stores that same index 1 and waits just over two
        // seconds for the relock.
        assertEquals("2 s", delays.getListView().getAdapter().getItem(1));
        assertEquals("1 min", delays.getListView().getAdapter().getItem(7));
        // The clicked index itself, not its label, is what must land in USERDELAY_LOCK.
        shadowOf(delays).clickOnItem(1);
        assertEquals(1, Steps.prefs().getInt(PrefKey.USERDELAY_LOCK.toString(), 0));

        options(main).performItemClick(null, 2, 2);
        assertEquals(ConfigPinPassActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Row 5 must deactivate the device admin before asking the system to delete this package.
        options(main).performItemClick(null, 5, 5);
        assertFalse(Steps.dpm().isAdminActive(new ComponentName(main, AdminReceiver.class)));
        Intent delete = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:net.sysarel.smartunlockuniversal", delete.getDataString());

        // Row 4 runs last because it finishes the main screen. It must stop Servicio and set
        // NO_SERVICE.
        options(main).performItemClick(null, 4, 4);
        assertEquals(Servicio.class.getName(),
                shadowOf((Application) Steps.app()).getNextStoppedService().getComponent().getClassName());
        assertTrue(Steps.prefs().getBoolean(PrefKey.NO_SERVICE.toString(), false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void switchRowsStoreStartOnBootAndHideNotification() {
        ListView list = options(Steps.main());
        // The getBoolean defaults below are the opposite of the expected values, so a key that was
        // never written fails the check.
        list.getAdapter().getView(7, null, list).findViewById(R.id.switch1).performClick();
        list.getAdapter().getView(8, null, list).findViewById(R.id.switch1).performClick();
        assertFalse(Steps.prefs().getBoolean(PrefKey.START_ON_BOOT.toString(), true));
        assertTrue(Steps.prefs().getBoolean(PrefKey.HIDE_NOTIFICATION.toString(), false));
    }
}
