/*
 * Client-side binder proxy that sends one font request per call and returns the matches decoded
 * from the reply.
 */
package app.bridge2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ServiceProxyBase;
import app.wrapper.ObjectWrapper;

public final class FontServiceProxy extends ServiceProxyBase {
    public FontServiceProxy(IBinder binder, String descriptor, int serviceId) {
        super(binder, descriptor, serviceId);
    }

    public MatchResult[] requestFonts(ObjectWrapper callback, RequestParams request) throws RemoteException {
        Parcel data = this.obtainParcel();
        ParcelCodec.writeInterface(data, callback);
        // Writes 1 before the request body, marking a present parcelable as in the usual AIDL
        // argument layout.
        data.writeInt(1);
        request.writeToParcel(data, 0);
        // Uses transaction code 1; the reply is recycled once the array is decoded, so callers
        // receive only the array.
        Parcel reply = this.transact(data, 1);
        MatchResult[] matches = reply.createTypedArray(MatchResult.CREATOR);
        reply.recycle();
        return matches;
    }
}
