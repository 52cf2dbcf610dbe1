/*
 * Mutable entry of two strings and an int, serialized as a tagged Parcel object under field ids 2,
 * 3 and 4; no id 1 is written.
 */
package app.bridge2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.parcelio.ParcelWriter;

public final class ParcelableFontEntry extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableFontEntry> CREATOR = new ParcelCreator(6);
    public String text;
    public String label;
    public int number;

    public ParcelableFontEntry() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeString(out, 2, this.text);
        ParcelWriter.writeString(out, 3, this.label);
        // The int follows a header that gives id 4 and a 4-byte size.
        ParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(this.number);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
