/*
 * Declares no fields; its CREATOR, ParcelCreator kind 24, builds it reflectively from NESTED[8].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class CalendarEventParcel extends ParcelableBase {
    public static final Parcelable.Creator<CalendarEventParcel> CREATOR = new ParcelCreator(24);
}
