/*
 * Lists Bluetooth devices, each row showing a name, a MAC and a checkbox that reflects the item's
 * checked flag. The checkbox carries its position as a tag, so the one shared check listener can
 * write each change back into the same list. Items are read as WifiItem.
 */
package net.sysarel.smartunlockuniversal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class BluetoothDeviceAdapter extends ArrayAdapter {
    private final Context context;
    private final int layoutResourceId;
    /**
     * Shared with BluetoothDeviceCheckListener, which reads it by the position stored in each
     * checkbox tag.
     */
    final ArrayList devices;
    CompoundButton.OnCheckedChangeListener checkListener = new BluetoothDeviceCheckListener(this);

    public BluetoothDeviceAdapter(Context context, int layoutResourceId,
                                  ArrayList devices) {
        super(context, layoutResourceId, devices);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.devices = devices;

    }

    /**
     * Expects a row built by getView; flipping the box fires checkListener, which stores the new
     * state in the matching item.
     */
    public void toggleCheckBox(View v) {
        CheckBox b = (CheckBox) v.findViewById(R.id.checkBox);
        b.setChecked(!b.isChecked());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is never reused, so every call inflates a fresh row.
        View rowView = inflater.inflate(layoutResourceId, parent, false);
        TextView tvNetName = (TextView) rowView
                .findViewById(R.id.textView_bt_name);
        tvNetName.setText(((WifiItem) devices.get(position)).getName());

        TextView tvMac = (TextView) rowView
                .findViewById(R.id.textView_bt_mac);
        tvMac.setText(((WifiItem) devices.get(position)).getMac());

        CheckBox checkBox = (CheckBox) rowView
                .findViewById(R.id.checkBox);
        // The state is set before the listener is attached, so restoring it on a fresh row does
        // not fire a write back.
        checkBox.setChecked(((WifiItem) devices.get(position)).isChecked());
        checkBox.setTag(position);
        checkBox.setOnCheckedChangeListener(checkListener);

        return rowView;
    }
}
