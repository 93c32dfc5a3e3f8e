/*
 * Receives screen, unlock, Bluetooth link and stop broadcasts for the service. Bluetooth link
 * events set or clear the service's connected device, while screen and unlock events only log.
 * Every action except stop, matched or not, ends with updateLockDevice, so the lock state is
 * rechecked after each event.
 */
package net.sysarel.smartunlockuniversal;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ServiceBroadcastReceiver extends BroadcastReceiver {

    final Servicio service;

    ServiceBroadcastReceiver(Servicio service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // The action is dereferenced directly, so each received intent is expected to carry one.
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            Log.d(DeviceStorage.TAG, "Pantalla encendida");
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            Log.d(DeviceStorage.TAG, "Pantalla apagada");
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            Log.d(DeviceStorage.TAG, "El usuario acaba de desbloquear el movil, renovando keyguard...");
        } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
            service.connectedDevice = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED) ||
                action.equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)) {
            service.connectedDevice = null;
        } else if (action.equals(service.stopAction)) {
            Log.d(DeviceStorage.TAG, "Aplicacion parada desde fuera OK");
            // The flag is committed before stopMainService runs, and the early return skips the
            // final updateLockDevice.
            service.prefs.edit().putBoolean(PrefKey.NO_SERVICE.toString(), true).commit();
            service.stopMainService();
            return;
        }

        service.updateLockDevice();
    }
}
