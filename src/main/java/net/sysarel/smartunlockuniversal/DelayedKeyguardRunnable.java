/*
 * While the service's delay is active, polls every 100 ms. Once more than delayMillis has passed
 * since delayStartTime, it clears the delay state and re-enables the keyguard in the service's
 * current mode. If the delay was cancelled in the meantime, it only resets the start time and
 * drops the handler.
 */
package net.sysarel.smartunlockuniversal;

import android.util.Log;

class DelayedKeyguardRunnable implements Runnable {

    final Servicio service;

    DelayedKeyguardRunnable(Servicio service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.delayActive) {
            if (System.currentTimeMillis() - service.delayStartTime > service.delayMillis) {
                service.delayStartTime = 0;
                service.delayActive = false;
                service.delayHandler = null;
                Log.d(DeviceStorage.TAG, service.delayMillis + " tiempo delay terminado, ReenableKeyguard inmediato...");

                service.reenableKeyguard(service.keyguardMode);
            } else {
                service.delayHandler.postDelayed(this, 100);
            }
        } else {
            Log.e(DeviceStorage.TAG, "Cancelado UserDelayLock");
            service.delayStartTime = 0;
            service.delayHandler = null;
        }
    }
}
