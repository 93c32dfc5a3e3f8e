/*
 * Shows the selected Wi-Fi network for saving, or the fragment_wifi_off layout when WifiActivity's
 * static selectedWifi is null. With a selection, it fills the name and MAC, restores the
 * add-net-name checkbox from the activity, relabels the button in edit mode and wires it to
 * WifiSaveClickListener.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class WifiFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v;
        int inflatedLayout;
        if (WifiActivity.selectedWifi == null)
            inflatedLayout = R.layout.fragment_wifi_off;
        else
            inflatedLayout = R.layout.fragment_wifi;

        v = inflater.inflate(inflatedLayout, container, false);
        WifiActivity wifiActivity = (WifiActivity) getActivity();

        if (inflatedLayout == R.layout.fragment_wifi) {
            // Entry 0 of selectedWifi is the network name and entry 1 its MAC, the same order
            // WifiSaveClickListener sends them back in.
            TextView tvw = (TextView) v.findViewById(R.id.textView2), tvm = (TextView) v.findViewById(R.id.textView3);
            CheckBox addNetName = (CheckBox) v.findViewById(R.id.addnetname);
            addNetName.setChecked(wifiActivity.addNetName);
            Button but = (Button) v.findViewById(R.id.button);
            if (wifiActivity.editMode)
                but.setText(getText(R.string.modify_wifi));
            if (WifiActivity.selectedWifi != null) {
                tvw.setText(WifiActivity.selectedWifi[0]);
                tvm.setText(WifiActivity.selectedWifi[1]);
            }

            but.setOnClickListener(new WifiSaveClickListener(this, addNetName));
        }

        return v;
    }
}
