package app.wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// The binder a remote service calls back on.
public final class ObjectWrapper extends Binder implements IInterface {
    /**
     * The binder is this object itself, so a remote caller calls back on it.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }
}
