/*
 * Turns a tap anywhere on a device row into a toggle of that row's checkbox, which then updates
 * the item through the adapter's check listener.
 */
package net.sysarel.smartunlockuniversal;

import android.view.View;
import android.widget.AdapterView;

class BluetoothItemClickListener implements AdapterView.OnItemClickListener {

    final BluetoothActivity activity;

    BluetoothItemClickListener(BluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.deviceAdapter.toggleCheckBox(view);
    }
}
