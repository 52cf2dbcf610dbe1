/*
 * Declares no fields; its CREATOR, ParcelCreator kind 17, builds it reflectively from NESTED[1].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class DriverLicenseParcel extends ParcelableBase {
    public static final Parcelable.Creator<DriverLicenseParcel> CREATOR = new ParcelCreator(17);
}
