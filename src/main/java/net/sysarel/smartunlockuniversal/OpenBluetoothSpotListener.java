/*
 * Closes the add-spot dialog and launches BluetoothActivity for a result with request code 164,
 * passing the current item count and the premium flag as extras.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenBluetoothSpotListener implements View.OnClickListener {

    final AddSafeSpotClickListener parent;
    final Dialog dialog;

    OpenBluetoothSpotListener(AddSafeSpotClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent i = new Intent(parent.activity, BluetoothActivity.class);
        i.putExtra(PrefKey.SEND_NUM_DEVICES.toString(), parent.activity.itemCount);
        i.putExtra(PrefKey.SEND_ISPREMIUM.toString(), parent.activity.premium);
        // CLEAR_TOP with SINGLE_TOP reuses a picker already on top instead of stacking a second
        // one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        parent.activity.startActivityForResult(i, 164);
    }
}
