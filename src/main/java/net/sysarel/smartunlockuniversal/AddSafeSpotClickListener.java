/*
 * Handles a tap on the add-safe-spot control by building a dialog with a Wi-Fi and a Bluetooth
 * button, each wired to a listener that closes the dialog and opens the matching picker. When the
 * password is empty or the activity reports it is disabled, the dialog is not shown and setup goes
 * through the fragment, which is told whether the app is disabled.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

class AddSafeSpotClickListener implements View.OnClickListener {

    final ContentFragment fragment;
    final MainActivity activity;
    final ListView listView;

    AddSafeSpotClickListener(ContentFragment fragment, MainActivity activity, ListView listView) {
        this.fragment = fragment;
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        final Dialog addSpotDialog = new Dialog(fragment.getActivity(), R.style.DialogSlideAnim);
        addSpotDialog.setContentView(R.layout.floating_window);
        ImageButton wifiSpotBtn = (ImageButton) addSpotDialog.findViewById(R.id.select_wifi);
        wifiSpotBtn.setOnClickListener(new OpenWifiSpotListener(this, addSpotDialog));
        ImageButton blueToothSpotBtn = (ImageButton) addSpotDialog.findViewById(R.id.select_bt);
        blueToothSpotBtn.setOnClickListener(new OpenBluetoothSpotListener(this, addSpotDialog));
        boolean enableNow = activity.isDisabled();
        // The dialog is built and wired before this check but is shown only on the else branch;
        // otherwise it is dropped.
        if (activity.isPasswordEmpty() || enableNow)
            fragment.startSpotSetup(activity, enableNow);
        else {
            addSpotDialog.getWindow().setGravity(Gravity.BOTTOM);
            addSpotDialog.setTitle(fragment.getText(R.string.add_safe_spot));
            addSpotDialog.show();
        }
    }
}
