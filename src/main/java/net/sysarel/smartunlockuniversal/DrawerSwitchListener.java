/*
 * Saves a drawer switch flip. The position the listener was built for decides whether startOnBoot
 * or hideNotification is updated on the adapter and committed to preferences; any other position
 * does nothing.
 */
package net.sysarel.smartunlockuniversal;

import android.util.Log;
import android.widget.CompoundButton;

class DrawerSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final DrawerAdapter adapter;
    final int position;

    DrawerSwitchListener(DrawerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (position == adapter.baseIndex) {
            adapter.startOnBoot = buttonView.isChecked();
            // commit() writes before returning, so the value is stored at once rather than in the
            // background.
            adapter.prefs.edit().putBoolean(PrefKey.START_ON_BOOT.toString(), adapter.startOnBoot).commit();
            Log.d(DeviceStorage.TAG, "Start on boot: " + adapter.startOnBoot);
        } else if (position == adapter.baseIndex + 1) {
            adapter.hideNotification = buttonView.isChecked();
            adapter.prefs.edit().putBoolean(PrefKey.HIDE_NOTIFICATION.toString(), adapter.hideNotification).commit();
            Log.d(DeviceStorage.TAG, "Hide notif: " + adapter.hideNotification);
        }
    }
}
