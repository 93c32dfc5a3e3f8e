/*
 * Builds the picker of paired Bluetooth devices whose checked rows become this activity's OK
 * result. The caller passes how many safe spots are saved and whether the full version is owned,
 * and only the save listener reads them. Devices enter the list as type 1 WifiItems, the type
 * MainActivity and Servicio match by MAC.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the paired Bluetooth devices to pick safe spots from. With Bluetooth off it is turned on
 * just long enough to read them.
 */
public class BluetoothActivity extends Activity {
    BluetoothAdapter adapter;
    Handler handler;
    ProgressDialog progressDialog;
    BluetoothDeviceAdapter deviceAdapter;
    int numDevices;
    boolean isPremium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        // Defaults to 0 when the caller sends no count, which leaves the whole limit to the
        // checked devices.
        numDevices = getIntent().getIntExtra(PrefKey.SEND_NUM_DEVICES.toString(), 0);
        isPremium = getIntent().getBooleanExtra(PrefKey.SEND_ISPREMIUM.toString(), false);
        deviceAdapter = new BluetoothDeviceAdapter(this, R.layout.list_item_bt, new ArrayList());
        ListView list = (ListView) findViewById(R.id.list_bt);
        list.setAdapter(deviceAdapter);
        list.setOnItemClickListener(new BluetoothItemClickListener(this));
        findViewById(R.id.save_bt).setOnClickListener(new BluetoothSaveClickListener(this));

        adapter = BluetoothAdapter.getDefaultAdapter();
        // Bonded devices are read only with the adapter on. enable() only starts turning Bluetooth
        // on, so the work is posted to a handler behind a progress dialog instead of reading now.
        if (adapter.isEnabled()) {
            onBluetoothReady();
        } else {
            progressDialog = ProgressDialog.show(this, null, getText(R.string.enabling_bt));
            adapter.enable();
            handler = new Handler();
            handler.post(new BluetoothEnableWaiter(this));
        }
    }

    void onBluetoothReady() {
        for (BluetoothDevice device : adapter.getBondedDevices())
            deviceAdapter.add(new WifiItem(device.getName(), device.getAddress(), 1));
    }
}
