package app.parcelio;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Consumer;

/**
 * A field is an int header (id in the low 16 bits, size in the high 16) and its bytes. Size 0xFFFF
 * means the size follows as an int. Null values are left out.
 */
public class ParcelWriter {
    public static void writeHeader(Parcel out, int id, int size) {
        // The size fills the high 16 bits. Example: id 2 and size 8 give 0x00080002. Sizes of
        // 0xFFFF or more need beginObjectHeader's extended form.
        out.writeInt(size << 16 | id);
    }

    public static int beginObjectHeader(Parcel out, int id) {
        // Writes the 0xFFFF marker and a placeholder size, then returns the offset just past them.
        // finishObjectHeader needs that offset.
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void finishObjectHeader(Parcel out, int start) {
        int end = out.dataPosition();
        // start - 4 is the placeholder int, and end - start counts only the body bytes. Returning
        // to end lets writing continue after the body.
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    private static void write(Parcel out, int id, Object value, Consumer<Parcel> body) {
        // A null value writes nothing, not even a header.
        if (value != null) {
            int start = beginObjectHeader(out, id);
            body.accept(out);
            finishObjectHeader(out, start);
        }
    }

    public static void writeString(Parcel out, int id, String value) {
        write(out, id, value, p -> p.writeString(value));
    }

    public static void writeByteArray(Parcel out, int id, byte[] value) {
        write(out, id, value, p -> p.writeByteArray(value));
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel out, int id, T[] value, int flags) {
        write(out, id, value, p -> p.writeTypedArray(value, flags));
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags) {
        write(out, id, value, p -> value.writeToParcel(p, flags));
    }
}
