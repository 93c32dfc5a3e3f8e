/*
 * Dialog button handler that starts the upgrade flow on its MainActivity for whichever button id
 * is clicked.
 */
package net.sysarel.smartunlockuniversal;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.launchUpgradeFlow();
    }
}
