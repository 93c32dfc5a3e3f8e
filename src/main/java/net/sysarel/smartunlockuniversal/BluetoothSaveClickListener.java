/*
 * Collects the checked rows of the device list and hands them back to the caller as indexed
 * extras, once the free-version limit allows it.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * Returns the checked devices as an OK result. Without the full version, more than 2 safe spots
 * in all (saved and checked) only bring up a notice.
 */
class BluetoothSaveClickListener implements View.OnClickListener {

    final BluetoothActivity activity;

    BluetoothSaveClickListener(BluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<WifiItem> checked = new ArrayList<WifiItem>();
        for (Object o : activity.deviceAdapter.devices)
            if (((WifiItem) o).isChecked())
                checked.add((WifiItem) o);

        // Example: in the free version, 1 saved spot and 2 checked devices give 3 > 2, so the
        // dialog shows and the screen stays open; with 1 checked the total is 2 and the result is
        // sent.
        if (!activity.isPremium && activity.numDevices + checked.size() > 2) {
            new AlertDialog.Builder(activity).setMessage(R.string.bt_limit)
                    .setPositiveButton(android.R.string.ok, new BluetoothDialogNoOpListener(activity)).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(PrefKey.NUM_BT_ITEMS.toString(), checked.size());
        // Each device goes out as {name, MAC} under ITEM_BT_ plus its index, 0 to count-1, which
        // are the keys MainActivity reads back.
        for (int i = 0; i < checked.size(); i++)
            intent.putExtra(PrefKey.ITEM_BT_.toString() + i, new String[]{checked.get(i).getName(), checked.get(i).getMac()});
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
