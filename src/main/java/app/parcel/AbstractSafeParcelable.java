package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcelio.ParcelWriter;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    // An object with no fields; subclasses with fields write them between the header calls.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The header is written even with no fields, so readers always find one. Its size comes
        // out as 0.
        ParcelWriter.finishObjectHeader(out, ParcelWriter.beginObjectHeader(out, 20293));
    }
}
