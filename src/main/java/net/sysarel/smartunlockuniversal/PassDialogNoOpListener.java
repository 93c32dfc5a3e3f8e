/*
 * OK button handler with an empty body; pressing OK just lets the alert dismiss itself.
 */
package net.sysarel.smartunlockuniversal;

import android.content.DialogInterface;

class PassDialogNoOpListener implements DialogInterface.OnClickListener {

    final HowToUseClickListener owner;

    PassDialogNoOpListener(HowToUseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
