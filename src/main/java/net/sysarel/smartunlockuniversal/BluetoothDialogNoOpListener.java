/*
 * Dialog button handler with an empty body, so the click has no effect of its own.
 */
package net.sysarel.smartunlockuniversal;

import android.content.DialogInterface;

class BluetoothDialogNoOpListener implements DialogInterface.OnClickListener {

    final BluetoothActivity activity;

    BluetoothDialogNoOpListener(BluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
