/*
 * Matches the current Wi-Fi network and connected Bluetooth devices against the saved spots, and
 * switches the device password and keyguard to match. Screen, Wi-Fi, Bluetooth and stop broadcasts
 * are registered to ServiceBroadcastReceiver, and every start command runs updateLockDevice.
 * Unlocking sets an empty password and disables the keyguard. Relocking restores the stored
 * password either at once or through a delayed runnable timed by delayStartTime and delayMillis.
 * Each password change is first flagged in LOCK_ACTUAL so that AdminReceiver does not treat it as
 * the user's.
 */
package net.sysarel.smartunlockuniversal;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

/**
 * Turns the lock off while the phone is at a safe spot and back on, after the chosen delay, when
 * it leaves.
 */
public class Servicio extends Service {
    /**
     * MainActivity listens for this broadcast. Its extras carry the matched Wi-Fi and Bluetooth
     * ids, or null when nothing matched.
     */
    static final String ICONS_ACTION = "net.sysarel.smartunlockuniversal.ICONS";

    SharedPreferences prefs;
    /**
     * Set while a delayed relock is pending, so repeated updates away from every spot do not queue
     * a second one. A match clears it.
     */
    boolean delayActive;
    long delayStartTime, delayMillis;
    Handler delayHandler;
    // True for a PIN, false for a password.
    boolean keyguardMode;
    BluetoothHeadset headset;
    BluetoothDevice connectedDevice;
    String stopAction;
    ServiceBroadcastReceiver receiver;
    DevicePolicyManager dpm;
    KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Whether this service has removed the lock. It guards both directions, so the password is
     * reset only on a real change.
     */
    boolean unlocked;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        dpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock(DeviceStorage.TAG);
        stopAction = getPackageName() + ".STOP";

        IntentFilter filter = new IntentFilter(stopAction);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        receiver = new ServiceBroadcastReceiver(this);
        registerReceiver(receiver, filter);

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The headset proxy arrives asynchronously. Until then headset is null and isConnected
        // relies on connectedDevice alone.
        if (bluetooth != null)
            bluetooth.getProfileProxy(this, new HeadsetServiceListener(this), BluetoothProfile.HEADSET);

        // Unless the notification is hidden, the service runs in the foreground with a stop action
        // that sends stopAction, which the receiver above also listens for.
        if (!prefs.getBoolean(PrefKey.HIDE_NOTIFICATION.toString(), false))
            startForeground(1, new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getText(R.string.app_name))
                    .setContentText(getText(R.string.service_running))
                    .setOngoing(true)
                    .addAction(R.drawable.ic_close_exit, getText(R.string.stop),
                            PendingIntent.getBroadcast(this, 0, new Intent(stopAction), 0))
                    .build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateLockDevice();
        // START_STICKY asks Android to recreate the service after it is killed, so onCreate and a
        // fresh check run again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        stopMainService();
        super.onDestroy();
    }

    /**
     * Unlocks at a saved Wi-Fi network or with a saved Bluetooth device connected; away from them,
     * locks again at once or after the chosen delay. Then tells the main screen what matched.
     */
    void updateLockDevice() {
        keyguardMode = prefs.getBoolean(PrefKey.CHECK_PIN_SELECTED.toString(), true);
        String[] wifi = WifiActivity.currentWifi(this);
        String idWifi = null, idBt = null;
        for (Object o : DeviceStorage.loadDevices(prefs)) {
            WifiItem item = (WifiItem) o;
            // A type 2 spot matches by SSID and a type 0 spot by BSSID, and the id sent on is the
            // name or the MAC to suit. When several items match, the last one wins.
            if (wifi != null && WifiActivity.matches(item, wifi))
                idWifi = item.getType() == 2 ? item.getName() : item.getMac();
            else if (item.getType() == 1 && isConnected(item.getMac()))
                idBt = item.getMac();
        }

        if (idWifi != null || idBt != null) {
            delayActive = false;
            if (!unlocked) {
                // The empty password is set before the keyguard is disabled. unlocked then makes
                // later matches skip both steps.
                setOwnPassword("", DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
                keyguardLock.disableKeyguard();
                unlocked = true;
            }
        } else if (unlocked && !delayActive) {
            int delay = prefs.getInt(PrefKey.USERDELAY_LOCK.toString(), AppConstants.UNSET_VALUE);
            // Index 0 and no stored choice both relock at once. Any other index starts the delayed
            // runnable.
            if (delay == 0 || delay == AppConstants.UNSET_VALUE) {
                reenableKeyguard(keyguardMode);
            } else {
                delayActive = true;
                // The start time and length are kept in fields for DelayedKeyguardRunnable, which
                // is posted with no delay.
                delayStartTime = System.currentTimeMillis();
                delayMillis = DelayOptions.getDelayMillis(delay);
                delayHandler = new Handler();
                delayHandler.post(new DelayedKeyguardRunnable(this));
            }
        }

        Intent icons = new Intent(ICONS_ACTION);
        icons.putExtra(PrefKey.ID_WIFI_CONN.toString(), idWifi);
        icons.putExtra(PrefKey.ID_BT_CONN.toString(), idBt);
        sendBroadcast(icons);
    }

    boolean isConnected(String mac) {
        // A device counts as connected, compared by MAC, when it is the one held in
        // connectedDevice or is any device the headset profile lists.
        if (connectedDevice != null && connectedDevice.getAddress().equals(mac))
            return true;
        if (headset != null)
            for (BluetoothDevice device : headset.getConnectedDevices())
                if (device.getAddress().equals(mac))
                    return true;
        return false;
    }

    /** Puts the stored PIN (keyguardMode true) or password back and turns the keyguard on. */
    void reenableKeyguard(boolean pin) {
        setOwnPassword(prefs.getString(PrefKey.PASSWORD.toString(), ""),
                pin ? DevicePolicyManager.PASSWORD_QUALITY_NUMERIC : DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC);
        keyguardLock.reenableKeyguard();
        unlocked = false;
    }

    /** Marks the change as the app's own, so AdminReceiver leaves it alone, then makes it. */
    void setOwnPassword(String password, int quality) {
        // The flag is committed before the change, because AdminReceiver's onPasswordChanged reads
        // it and then clears it.
        prefs.edit().putBoolean(PrefKey.LOCK_ACTUAL.toString(), true).commit();
        ComponentName admin = new ComponentName(this, AdminReceiver.class);
        dpm.setPasswordQuality(admin, quality);
        dpm.resetPassword(password, 0);
    }

    void stopMainService() {
        // A null receiver means this already ran, so a second call, such as onDestroy after the
        // stop action, returns at once.
        if (receiver == null)
            return;
        // Ending while unlocked restores the stored password at once, skipping any pending delay.
        if (unlocked)
            reenableKeyguard(keyguardMode);
        delayActive = false;
        unregisterReceiver(receiver);
        receiver = null;
        stopForeground(true);
        stopSelf();
    }
}
