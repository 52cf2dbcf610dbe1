/*
 * Client-side binder proxy that writes a list into a parcel and sends it through the base class's
 * parcel helpers.
 */
package analytics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import ipc.ServiceProxyBase;

public final class ParcelListProxy extends ServiceProxyBase implements TypedListService {
    public ParcelListProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    @Override
    public final void sendTypedList(List list) throws RemoteException {
        Parcel parcel = obtainParcel();
        // writeTypedList stores a null list as a -1 length marker, and every element must be
        // Parcelable.
        parcel.writeTypedList(list);
        sendParcel(parcel);
    }
}
