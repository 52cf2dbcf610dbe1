// Stands in for the device's measurement service: its binder accepts the calls the app's queue makes.
package com.google.android.gms.measurement;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class AppMeasurementService extends Service {
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(DESCRIPTOR);
                // Every call code gets an empty, successful reply; the real service acts on each
                // call.
                reply.writeNoException();
                return true;
            }
        };
    }
}
