/*
 * Closes the add-spot dialog and launches WifiActivity for a result with request code 163,
 * distinct from the Bluetooth picker's 164. No extras are sent.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenWifiSpotListener implements View.OnClickListener {

    final AddSafeSpotClickListener parent;
    final Dialog dialog;

    OpenWifiSpotListener(AddSafeSpotClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent i = new Intent(parent.activity, WifiActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        parent.activity.startActivityForResult(i, 163);
    }
}
