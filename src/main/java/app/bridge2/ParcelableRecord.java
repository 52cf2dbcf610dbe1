/*
 * Writes seven fields into a Parcel as one SafeParcelWriter record. A header is opened, five
 * strings and two nested parcelables are written under fixed ids, and the header is closed from
 * its start position.
 */
package app.bridge2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AbstractSafeParcelable;
import app.parcelio.SafeParcelWriter;

public final class ParcelableRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator(12);
    public String key;
    public String path;
    public SessionState primary;
    public SessionState secondary;
    public String value;
    public String name;
    public String url;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that finishHeader needs to close the record, so
        // every field write must sit between the two calls.
        int start = SafeParcelWriter.beginHeader(parcel, 20293);
        // Ids 2 to 8 follow write order, not declaration order: key is 2, value 3, name 4, path 5,
        // url 6. Changing an id changes the serialized layout.
        SafeParcelWriter.writeString(parcel, 2, this.key);
        SafeParcelWriter.writeString(parcel, 3, this.value);
        SafeParcelWriter.writeString(parcel, 4, this.name);
        SafeParcelWriter.writeString(parcel, 5, this.path);
        SafeParcelWriter.writeString(parcel, 6, this.url);
        SafeParcelWriter.writeParcelable(parcel, 7, this.primary, flags);
        SafeParcelWriter.writeParcelable(parcel, 8, this.secondary, flags);
        SafeParcelWriter.finishHeader(parcel, start);
    }
}
