/*
 * Renames ParcelWriter's header pair. Pass beginHeader's returned position to finishHeader after
 * writing the fields.
 */
package app.parcelio;

import android.os.Parcel;

public final class SafeParcelWriter extends ParcelWriter {
    public static int beginHeader(Parcel out, int id) {
        return beginObjectHeader(out, id);
    }

    public static void finishHeader(Parcel out, int start) {
        finishObjectHeader(out, start);
    }
}
