/*
 * Decodes a parcel made of an object header followed by field headers. Each field header packs the
 * field id into its low 16 bits and the field size into its high bits. Fields land in an array
 * slot by id, and then kind picks the object built from them. Absent fields stay null, or 0 for
 * ints.
 */
package app.bridge2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

/**
 * Reads back what ParcelWriter wrote. Kind 6 is ParcelableFontEntry, 12 ParcelableRecord, 15
 * BarcodeParcelable, 16 and up the field-less parcelables in NESTED order.
 */
public class ParcelCreator implements Parcelable.Creator {
    private static final Class<?>[] NESTED = {ContactInfoParcel.class, DriverLicenseParcel.class, EmailParcel.class, PhoneParcel.class, SmsParcel.class, UrlParcel.class, WifiParcel.class, GeoPointParcel.class, CalendarEventParcel.class, SessionState.class, MatchResult.class};
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    // Returns where the field or object that header opens ends.
    private static int end(Parcel in, int header) {
        // A size of 0xFFFF means the real length follows as a separate int. For example, header
        // 0x00080003 is field 3, which ends 8 bytes after the header.
        int size = header >>> 16;
        return (size == 0xFFFF ? in.readInt() : size) + in.dataPosition();
    }

    private Object read(int id, Parcel in) {
        switch (kind) {
            case 15:
                // In kind 15, fields 1 and 6 are ints, field 4 is a byte array, field 5 is a Point
                // array, and other ids below 7 are strings.
                if (id == 1 || id == 6) return in.readInt();
                if (id == 4) return in.createByteArray();
                if (id == 5) return in.createTypedArray(Point.CREATOR);
                // Fields 7 to 15 hold NESTED[0] to NESTED[8].
                return id > 6 ? new ParcelCreator(id + 9).createFromParcel(in) : in.readString();
            case 12:
                // In kind 12, fields 7 and up are nested SessionState objects.
                return id > 6 ? SessionState.CREATOR.createFromParcel(in) : in.readString();
            default:
                // Every other kind reads field 4 as an int and all other fields as strings.
                return id == 4 ? in.readInt() : in.readString();
        }
    }

    private static int intAt(Object[] fields, int id) {
        // An absent int field reads as 0 instead of failing to unbox null.
        return fields[id] == null ? 0 : (Integer) fields[id];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Sixteen slots cover field ids 0 to 15; kind 15 uses ids up to 15.
        Object[] f = new Object[16];
        int end = end(in, in.readInt());
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int fieldEnd = end(in, header);
            f[header & 0xFFFF] = read(header & 0xFFFF, in);
            // Jumping to the recorded end skips any bytes the typed read left unconsumed.
            in.setDataPosition(fieldEnd);
        }
        switch (kind) {
            case 6:
                ParcelableFontEntry entry = new ParcelableFontEntry();
                entry.text = (String) f[2];
                entry.label = (String) f[3];
                entry.number = intAt(f, 4);
                return entry;
            case 12:
                ParcelableRecord record = new ParcelableRecord();
                record.key = (String) f[2];
                record.value = (String) f[3];
                record.name = (String) f[4];
                record.path = (String) f[5];
                record.url = (String) f[6];
                record.primary = (SessionState) f[7];
                record.secondary = (SessionState) f[8];
                return record;
            case 15:
                return new BarcodeParcelable(intAt(f, 1), (String) f[2], (String) f[3], (byte[]) f[4], (Point[]) f[5], intAt(f, 6), (ContactInfoParcel) f[7], (DriverLicenseParcel) f[8], (EmailParcel) f[9], (PhoneParcel) f[10], (SmsParcel) f[11], (UrlParcel) f[12], (WifiParcel) f[13], (GeoPointParcel) f[14], (CalendarEventParcel) f[15]);
            default:
                try {
                    // Kinds 16 and up index NESTED by kind minus 16, so kind 20 builds an
                    // SmsParcel. The fields read for these kinds are not used.
                    return NESTED[kind - 16].getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array element type follows the same kind mapping as createFromParcel.
        Class<?> type = kind == 6 ? ParcelableFontEntry.class : kind == 12 ? ParcelableRecord.class : kind == 15 ? BarcodeParcelable.class : NESTED[kind - 16];
        return (Object[]) Array.newInstance(type, size);
    }
}
