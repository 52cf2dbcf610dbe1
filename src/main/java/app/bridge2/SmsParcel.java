/*
 * Declares no fields; its CREATOR, ParcelCreator kind 20, builds it from NESTED[4].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class SmsParcel extends ParcelableBase {
    public static final Parcelable.Creator<SmsParcel> CREATOR = new ParcelCreator(20);
}
