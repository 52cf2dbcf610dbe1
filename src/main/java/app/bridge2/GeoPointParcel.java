/*
 * Declares no fields; its CREATOR, ParcelCreator kind 23, builds it reflectively from NESTED[7].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class GeoPointParcel extends ParcelableBase {
    public static final Parcelable.Creator<GeoPointParcel> CREATOR = new ParcelCreator(23);
}
