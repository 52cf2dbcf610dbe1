/*
 * Declares no fields; its CREATOR, ParcelCreator kind 22, builds it reflectively from NESTED[6].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class WifiParcel extends ParcelableBase {
    public static final Parcelable.Creator<WifiParcel> CREATOR = new ParcelCreator(22);
}
