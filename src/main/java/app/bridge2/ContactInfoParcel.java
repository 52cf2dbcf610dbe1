/*
 * Declares no fields; its CREATOR, ParcelCreator kind 16, builds it reflectively from NESTED[0].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class ContactInfoParcel extends ParcelableBase {
    public static final Parcelable.Creator<ContactInfoParcel> CREATOR = new ParcelCreator(16);
}
