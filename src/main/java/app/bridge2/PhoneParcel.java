/*
 * Declares no fields; its CREATOR, ParcelCreator kind 19, builds it reflectively from NESTED[3].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class PhoneParcel extends ParcelableBase {
    public static final Parcelable.Creator<PhoneParcel> CREATOR = new ParcelCreator(19);
}
