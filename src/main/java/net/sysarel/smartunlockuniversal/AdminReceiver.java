package net.sysarel.smartunlockuniversal;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's device admin. A password change that the service did not make means the user changed
 * the lock: the stored password is dropped and the app asks for the new one.
 */
public class AdminReceiver extends DeviceAdminReceiver {

    /**
     * Runs for every password change, the service's own included; the LOCK_ACTUAL flag is what
     * tells the two apart.
     */
    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag covers one change only and is cleared here, so the next unmarked change counts
        // as the user's.
        if (prefs.getBoolean(PrefKey.LOCK_ACTUAL.toString(), false))
            prefs.edit().putBoolean(PrefKey.LOCK_ACTUAL.toString(), false).commit();
        else
            prefs.edit().putBoolean(PrefKey.LOCK_CHANGED.toString(), true).remove(PrefKey.PASSWORD.toString()).commit();
    }
}
