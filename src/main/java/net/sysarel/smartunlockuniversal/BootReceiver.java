package net.sysarel.smartunlockuniversal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Starts the service on boot, unless start on boot is off or the user stopped it.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Start on boot defaults to on. NO_SERVICE is set when the user stops the service from the
        // drawer and cleared when MainActivity starts it again.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && prefs.getBoolean(PrefKey.START_ON_BOOT.toString(), true)
                && !prefs.getBoolean(PrefKey.NO_SERVICE.toString(), false))
            context.startService(new Intent(context, Servicio.class));
    }
}
