/*
 * Writes an interface as its binder, and writes a null binder when the value is null.
 */
package app.bridge2;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelCodec {
    public static void writeInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
