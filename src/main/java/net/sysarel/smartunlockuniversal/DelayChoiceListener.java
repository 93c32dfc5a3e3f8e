package net.sysarel.smartunlockuniversal;

import android.content.DialogInterface;

/**
 * Stores the chosen lock delay as its index in DelayOptions and closes the dialog.
 */
class DelayChoiceListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DelayChoiceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the picked label; Servicio locks at once for 0 and passes other
        // values to DelayOptions.getDelayMillis.
        activity.prefs.edit().putInt(PrefKey.USERDELAY_LOCK.toString(), which).commit();
        dialog.dismiss();
    }
}
