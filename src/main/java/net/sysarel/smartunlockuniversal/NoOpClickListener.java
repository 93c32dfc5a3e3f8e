/*
 * Dialog click handler with an empty onClick, for buttons that need a listener but take no action
 * of their own.
 */
package net.sysarel.smartunlockuniversal;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NoOpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
