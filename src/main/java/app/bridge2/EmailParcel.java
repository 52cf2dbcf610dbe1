/*
 * Declares no fields; its CREATOR, ParcelCreator kind 18, builds it reflectively from NESTED[2].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class EmailParcel extends ParcelableBase {
    public static final Parcelable.Creator<EmailParcel> CREATOR = new ParcelCreator(18);
}
