package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;
    // The transaction code sendParcel uses.
    private final int code;

    public ServiceProxyBase(IBinder binder, String descriptor, int code) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.code = code;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Every parcel starts with the descriptor token, which the remote side checks before reading
     * the rest.
     */
    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Sends data with the given code and returns the reply; data is recycled, the caller recycles the reply.
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a two-way call that blocks until the reply arrives.
            binder.transact(code, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
        } finally {
            // data is recycled even when the transaction or readException throws.
            data.recycle();
        }
        return reply;
    }

    /**
     * The reply is recycled at once; use transact to read it.
     */
    public final void sendParcel(Parcel data) throws RemoteException {
        transact(data, code).recycle();
    }
}
