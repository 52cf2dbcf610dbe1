/*
 * Declares no fields; its CREATOR, ParcelCreator kind 21, builds it from NESTED[5].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class UrlParcel extends ParcelableBase {
    public static final Parcelable.Creator<UrlParcel> CREATOR = new ParcelCreator(21);
}
