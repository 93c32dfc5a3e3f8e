/*
 * Opens an alert with one OK button. It explains how to use the app, or, when the activity reports
 * a changed password, explains that change instead. OK has an empty handler, so the button only
 * closes the alert.
 */
package net.sysarel.smartunlockuniversal;

import android.app.AlertDialog;
import android.view.View;

class HowToUseClickListener implements View.OnClickListener {

    final ConfigPinPassFragment fragment;
    final ConfigPinPassActivity activity;

    HowToUseClickListener(ConfigPinPassFragment fragment, ConfigPinPassActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder adb = new AlertDialog.Builder(fragment.getActivity());
        int title = R.string.how_to_use_title, text = R.string.how_to_use_text;

        if (activity.passChanged) {
            title = R.string.pass_changed_detect;
            text = R.string.pass_changed_info;
        }
        adb.setTitle(title);
        adb.setMessage(text);
        adb.setPositiveButton(android.R.string.ok, new PassDialogNoOpListener(this));
        adb.create().show();
    }
}
