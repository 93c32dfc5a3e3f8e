/*
 * Maps drawer positions to help, the full-version offer, the PIN screen, the lock delay, stopping
 * the service and uninstalling. A new AlertDialog.Builder is made on each tap, and rows past 5
 * return before the drawer would close.
 */
package net.sysarel.smartunlockuniversal;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Runs the drawer's action rows 0 to 5 and closes the drawer; the divider, switch and spacer rows
 * do nothing here.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        switch (position) {
            case 0:
                adb.setTitle(R.string.how_to_use_title).setMessage(R.string.how_to_use_text)
                        .setPositiveButton(android.R.string.ok, new NoOpClickListener(activity)).show();
                break;
            case 1:
                adb.setTitle(R.string.full_version).setMessage(R.string.full_version_text)
                        .setPositiveButton(R.string.buy, new DialogClickListener(activity))
                        .setNegativeButton(android.R.string.cancel, new NoOpClickListener(activity)).show();
                break;
            case 2:
                activity.openPinScreen(false);
                break;
            case 3:
                String[] labels = DelayOptions.getDelayLabels();
                // The first seven labels are seconds, the rest minutes.
                for (int i = 0; i < labels.length; i++)
                    labels[i] += " " + activity.getText(i < 7 ? R.string.seconds : R.string.minutes);
                // Preselects the stored delay index, which is the same value Servicio passes to
                // DelayOptions.getDelayMillis.
                adb.setTitle(R.string.delay_title).setSingleChoiceItems(labels,
                        activity.prefs.getInt(PrefKey.USERDELAY_LOCK.toString(), AppConstants.UNSET_VALUE),
                        new DelayChoiceListener(activity)).show();
                break;
            case 4:
                // NO_SERVICE keeps BootReceiver from starting the service on the next boot.
                // startServiceIfReady clears it the next time its conditions hold.
                activity.stopService(new Intent(activity, Servicio.class));
                activity.prefs.edit().putBoolean(PrefKey.NO_SERVICE.toString(), true).commit();
                activity.finish();
                break;
            case 5:
                // Android refuses to uninstall a package whose device admin is active, so the
                // admin is removed first and then the system uninstall screen opens.
                DevicePolicyManager dpm = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
                dpm.removeActiveAdmin(new ComponentName(activity, AdminReceiver.class));
                activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + activity.getPackageName())));
                break;
            default:
                return;
        }
        // Reached only by handled rows. This is the same drawer panel MainActivity opens from the
        // home button.
        activity.drawerLayout.closeDrawer(activity.findViewById(R.id.relative_layout));
    }
}
