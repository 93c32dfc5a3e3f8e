/*
 * Polls every 100 ms, reposting itself on the activity's handler, until Bluetooth is on. It then
 * closes the progress dialog, calls onBluetoothReady and turns the adapter off.
 */
package net.sysarel.smartunlockuniversal;

import android.util.Log;

class BluetoothEnableWaiter implements Runnable {

    final BluetoothActivity activity;

    BluetoothEnableWaiter(BluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.adapter.isEnabled()) {
            activity.handler.postDelayed(this, 100);
        } else {
            activity.progressDialog.dismiss();
            activity.onBluetoothReady();
            activity.adapter.disable();
            Log.d(DeviceStorage.TAG, "Runnable parado bt. Se ha terminado de encender");
        }
    }
}
