/*
 * Declares no fields; its CREATOR, ParcelCreator kind 26, builds it reflectively from NESTED[10].
 */
package app.bridge2;

import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class MatchResult extends ParcelableBase {
    public static final Parcelable.Creator<MatchResult> CREATOR = new ParcelCreator(26);
}
