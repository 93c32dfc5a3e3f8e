/*
 * Returns the selected network to the caller: the name and MAC from WifiActivity.selectedWifi,
 * plus the checkbox state for adding by network name, set as a RESULT_OK result before the
 * activity finishes.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

class WifiSaveClickListener implements View.OnClickListener {

    final WifiFragment fragment;
    final CheckBox box;

    WifiSaveClickListener(WifiFragment fragment, CheckBox box) {
        this.fragment = fragment;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        // selectedWifi must be non-null here; the fragment attaches this listener only after
        // finding a selection.
        intent.putExtra(PrefKey.WIFI_NAME.toString(), WifiActivity.selectedWifi[0]);
        intent.putExtra(PrefKey.WIFI_MAC.toString(), WifiActivity.selectedWifi[1]);
        intent.putExtra(PrefKey.ALL_NET_NAME.toString(), box.isChecked());
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
