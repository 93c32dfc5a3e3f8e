/*
 * Copies a checkbox's new state into the list item at the index that getView stored in the box's
 * tag.
 */
package net.sysarel.smartunlockuniversal;

import android.widget.CompoundButton;

class BluetoothDeviceCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BluetoothDeviceAdapter adapter;

    BluetoothDeviceCheckListener(BluetoothDeviceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag must be the Integer set by getView; a null tag would throw on unboxing.
        int position = (Integer) buttonView.getTag();
        WifiItem element = (WifiItem) adapter.devices.get(position);
        element.setChecked(isChecked);
    }
}
