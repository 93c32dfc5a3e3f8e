/*
 * Tracks the Bluetooth headset profile proxy for the service. On connect it stores the proxy and
 * asks the service to recheck its lock state, but only if a device is already connected. On
 * disconnect it clears the proxy and the connected device and always rechecks.
 */
package net.sysarel.smartunlockuniversal;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

class HeadsetServiceListener implements BluetoothProfile.ServiceListener {

    final Servicio service;

    HeadsetServiceListener(Servicio service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        service.headset = (BluetoothHeadset) proxy;
        Log.d(DeviceStorage.TAG, "OnServiceReciver BT, Servicio conectado");
        if (proxy.getConnectedDevices().size() > 0) {
            Log.d(DeviceStorage.TAG, "OnServiceReciver BT, UpdateLockDevice()");
            service.updateLockDevice();
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        service.headset = null;
        service.connectedDevice = null;
        service.updateLockDevice();
        Log.d(DeviceStorage.TAG, "OnServiceDisconnected BT");
    }
}
