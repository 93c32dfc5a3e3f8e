/*
 * Binder returned to bound clients so they can reach the running Servicio through getService.
 */
package net.sysarel.smartunlockuniversal;

import android.os.Binder;

public class ServiceBinder extends Binder {

    final Servicio service;

    public ServiceBinder(Servicio service) {
        this.service = service;
    }

    public Servicio getService() {
        return service;
    }
}
