/*
 * Immutable holder for one barcode result that serializes itself into a Parcel as a tagged object.
 * The constructor stores every argument as given, so the byte array, the point array and the
 * nested parcel objects are shared with the caller. writeToParcel writes fields 1 to 15 in order
 * between an object header begun and finished through ParcelWriter. Nested values go through
 * writeParcelable, and the corner points go through writeTypedArray.
 */
package app.bridge2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;
import app.parcelio.ParcelWriter;

public final class BarcodeParcelable extends ParcelableBase {
    /**
     * Creator that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BarcodeParcelable> CREATOR = new ParcelCreator(15);
    public final int format;
    public final String rawValue;
    public final String displayValue;
    public final byte[] rawBytes;
    public final Point[] cornerPoints;
    public final int valueType;
    public final ContactInfoParcel contactInfo;
    public final DriverLicenseParcel driverLicense;
    public final EmailParcel email;
    public final PhoneParcel phone;
    public final SmsParcel sms;
    public final UrlParcel url;
    public final WifiParcel wifi;
    public final GeoPointParcel geoPoint;
    public final CalendarEventParcel calendarEvent;

    public BarcodeParcelable(int format, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints, int valueType, ContactInfoParcel contactInfo, DriverLicenseParcel driverLicense, EmailParcel email, PhoneParcel phone, SmsParcel sms, UrlParcel url, WifiParcel wifi, GeoPointParcel geoPoint, CalendarEventParcel calendarEvent) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.valueType = valueType;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.url = url;
        this.wifi = wifi;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Opens the enclosing object; the returned position must be handed to finishObjectHeader
        // once every field has been written.
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        // Int fields are written as a header carrying the field id and a 4-byte size, followed
        // directly by the raw value.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.format);
        ParcelWriter.writeString(out, 2, this.rawValue);
        ParcelWriter.writeString(out, 3, this.displayValue);
        ParcelWriter.writeByteArray(out, 4, this.rawBytes);
        ParcelWriter.writeTypedArray(out, 5, this.cornerPoints, flags);
        ParcelWriter.writeHeader(out, 6, 4);
        out.writeInt(this.valueType);
        // Field ids 7 to 15 carry the typed payloads; the id given here is what a reader sees for
        // each field, so renumbering changes the wire layout.
        ParcelWriter.writeParcelable(out, 7, this.contactInfo, flags);
        ParcelWriter.writeParcelable(out, 8, this.driverLicense, flags);
        ParcelWriter.writeParcelable(out, 9, this.email, flags);
        ParcelWriter.writeParcelable(out, 10, this.phone, flags);
        ParcelWriter.writeParcelable(out, 11, this.sms, flags);
        ParcelWriter.writeParcelable(out, 12, this.url, flags);
        ParcelWriter.writeParcelable(out, 13, this.wifi, flags);
        ParcelWriter.writeParcelable(out, 14, this.geoPoint, flags);
        ParcelWriter.writeParcelable(out, 15, this.calendarEvent, flags);
        // Closes the object begun at start; nothing more may be written for this object after this
        // call.
        ParcelWriter.finishObjectHeader(out, start);
    }
}
