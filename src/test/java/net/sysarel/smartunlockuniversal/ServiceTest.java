/*
 * Runs Servicio with two saved spots: Home, a network saved by BSSID, and Car, a Bluetooth device.
 * Connection changes are faked through WifiSpotTest.connect and broadcasts. Each test then reads
 * the lock state from both the service's keyguard lock and the device policy shadow. The tests
 * cover unlocking and relocking with the stored secret, the relock delay, Bluetooth, the stop
 * action, the hidden notification and start on boot.
 */
package net.sysarel.smartunlockuniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * Set by start, and read by lock for its keyguard lock.
     */
    Servicio service;

    @Before
    public void homeAndCarAreSaved() {
        // Granted at install on a phone, as the manifest asks for it.
        shadowOf((Application) Steps.app()).grantPermissions(Manifest.permission.BLUETOOTH);
        // Steps.ready stores the PIN "1234" that the relock checks expect, and activates the
        // admin.
        Steps.ready();
        DeviceStorage.saveDevices(Steps.prefs(), new ArrayList(Arrays.asList(
                new WifiItem("Home", "aa:bb:cc:dd:ee:ff", 0), new WifiItem("Car", "00:11:22:33:44:55", 1))));
    }

    void start() {
        // The service is created, then given one start command with flags 0 and start id 1.
        service = Robolectric.buildService(Servicio.class).create().startCommand(0, 1).get();
    }

    static void send(Intent intent) {
        Steps.app().sendBroadcast(intent);
        // Idling runs the registered receivers before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The connection info is changed before the broadcast, so the service sees the new network
     * when notified.
     */
    static void moveTo(String ssid, String bssid) {
        WifiSpotTest.connect(ssid, bssid);
        send(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /** The password that the device admin set last, or null while the keyguard is off. */
    String lock() {
        boolean on = shadowOf(service.keyguardLock).isEnabled();
        // The keyguard state and the last set password must agree: enabled with a password, or
        // disabled with none.
        assertEquals(on, !shadowOf(Steps.dpm()).getLastSetPassword().isEmpty());
        return on ? shadowOf(Steps.dpm()).getLastSetPassword() : null;
    }

    static int quality() {
        // Quality is read for the app's admin component: numeric after a PIN, alphabetic after a
        // password.
        return Steps.dpm().getPasswordQuality(new ComponentName(Steps.app(), AdminReceiver.class));
    }

    @Test
    public void unlocksAtASavedNetworkAndRelocksWithThePinOnLeaving() {
        WifiSpotTest.connect("Home", "aa:bb:cc:dd:ee:ff");
        start();
        assertNull(lock());
        assertTrue(Steps.prefs().getBoolean(PrefKey.LOCK_ACTUAL.toString(), false));
        // Same SSID but another BSSID. A type 0 spot is expected to match only its BSSID, so the
        // device must relock with "1234".
        moveTo("Home", "11:11:11:11:11:11");
        assertEquals("1234", lock());
        assertEquals(DevicePolicyManager.PASSWORD_QUALITY_NUMERIC, quality());
    }

    @Test
    public void allNamesSpotUnlocksAndTheDelayRelocksWithThePasswordUnlessBackInTime() throws Exception {
        // A single type 2 "Home" replaces the saved spots. Delay index 1 is "2 s" in DrawerTest's
        // chooser. CHECK_PIN_SELECTED false selects password mode.
        DeviceStorage.saveDevices(Steps.prefs(), new ArrayList(Arrays.asList(new WifiItem("Home", "aa", 2))));
        Steps.prefs().edit().putInt(PrefKey.USERDELAY_LOCK.toString(), 1).putString(PrefKey.PASSWORD.toString(), "abcd")
                .putBoolean(PrefKey.CHECK_PIN_SELECTED.toString(), false).commit();
        WifiSpotTest.connect("Home", "11:11:11:11:11:11");
        start();
        assertNull(lock());
        moveTo("Other", "22:22:22:22:22:22");
        // One second after leaving, the two-second delay has not run out, so the device stays
        // unlocked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(lock());
        // Returning to Home inside the delay must cancel the relock, so even three seconds later
        // it stays unlocked.
        moveTo("Home", "33:33:33:33:33:33");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(lock());
        moveTo("Other", "22:22:22:22:22:22");
        // The delay is measured on the wall clock.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("abcd", lock());
        assertEquals(DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC, quality());
    }

    @Test
    public void aSavedBluetoothDeviceUnlocksWhileConnected() {
        // Wi-Fi is disconnected, so only the Bluetooth device can unlock.
        WifiSpotTest.connect(null, null);
        start();
        BluetoothDevice car = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // Connecting the saved MAC must unlock, and disconnecting it must relock with the PIN.
        send(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, car));
        assertNull(lock());
        send(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, car));
        assertEquals("1234", lock());
    }

    @Test
    public void theStopActionRelocksAndStopsTheServiceAndItsNotificationCanBeHidden() {
        WifiSpotTest.connect("Home", "aa:bb:cc:dd:ee:ff");
        start();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The stop action must set NO_SERVICE, relock and stop the service itself.
        send(new Intent(service.stopAction));
        assertTrue(Steps.prefs().getBoolean(PrefKey.NO_SERVICE.toString(), false));
        assertEquals("1234", lock());
        assertTrue(shadowOf(service).isStoppedBySelf());
        Steps.prefs().edit().putBoolean(PrefKey.HIDE_NOTIFICATION.toString(), true).commit();
        // A fresh service started with HIDE_NOTIFICATION must post no foreground notification.
        start();
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenStartOnBootIsOn() {
        Application app = (Application) Steps.app();
        // START_ON_BOOT is unset, so its default must start the service. getNextStartedService
        // removes the entry it returns, so the later null check sees only the second boot.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(Servicio.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Steps.prefs().edit().putBoolean(PrefKey.START_ON_BOOT.toString(), false).commit();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
