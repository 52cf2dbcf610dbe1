/*
 * Declares no fields; its CREATOR, ParcelCreator kind 25, builds it reflectively from NESTED[9].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class SessionState extends ParcelableBase {
    public static final Parcelable.Creator<SessionState> CREATOR = new ParcelCreator(25);
}
