/*
 * Broadcast receiver tied to a MainActivity. It takes the connected Wi-Fi and Bluetooth ids from
 * the intent, hands them to the activity's list adapter and redraws the list.
 */
package net.sysarel.smartunlockuniversal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class IconUpdateReceiver extends BroadcastReceiver {
    final MainActivity activity;

    IconUpdateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // obtiene los ID de las conexiones activas, si las hay
        String id_wifi = intent.getStringExtra(PrefKey.ID_WIFI_CONN.toString());
        // getStringExtra returns null for an absent extra, so either id may be null. The array
        // passed on keeps the order wifi, then bt.
        String id_bt = intent.getStringExtra(PrefKey.ID_BT_CONN.toString());
        // A broadcast that arrives before the adapter exists is dropped, not kept for later.
        if(null != activity.itemAdapter) {
            Log.d(DeviceStorage.TAG, "Recibida peticion del servicio para cambiar los iconos...");
            activity.itemAdapter.setConnectedIds(new String[]{id_wifi, id_bt});
            activity.itemAdapter.notifyDataSetChanged();
        }
    }
}
