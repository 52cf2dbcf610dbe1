/*
 * Round-trips parcelable records through a Parcel and compares their public instance fields. The
 * helper also demands that reading consume exactly what was written.
 */
package app.bridge2;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Also covers BarcodeParcelable and ParcelableFontEntry: each is written and read back by its CREATOR.
@RunWith(RobolectricTestRunner.class)
public class ParcelableRecordTest {
    private static void assertRoundTrip(Parcelable written, Parcelable.Creator<?> creator) throws Exception {
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        // Rewinding to 0 is required before reading; otherwise the creator would start reading at
        // the end of the written data.
        parcel.setDataPosition(0);
        Object read = creator.createFromParcel(parcel);
        // Equal size and position means the reader consumed every written byte, which catches a
        // reader that skips or misses a field.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        for (Field field : written.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            Object expected = field.get(written), actual = field.get(read);
            // Nested ParcelableBase values are compared only by class. Other fields use
            // deepEquals, so arrays such as the barcode's bytes and points compare by content.
            if (expected instanceof ParcelableBase) {
                assertEquals(field.getName(), expected.getClass(), actual.getClass());
            } else {
                assertTrue(field.getName(), Objects.deepEquals(expected, actual));
            }
        }
    }

    @Test
    public void recordRoundTrips() throws Exception {
        ParcelableRecord record = new ParcelableRecord();
        record.key = "k";
        record.path = "p";
        record.primary = new SessionState();
        record.name = "n";
        assertRoundTrip(record, ParcelableRecord.CREATOR);
    }

    @Test
    public void barcodeRoundTrips() throws Exception {
        // Nulls are mixed in among the nested parcels, so null nested values have to round-trip as
        // well.
        assertRoundTrip(new BarcodeParcelable(7, "raw", null, new byte[]{1, 2}, new Point[]{new Point(1, 2), new Point(3, 4)}, 9, new ContactInfoParcel(), null,
                new EmailParcel(), new PhoneParcel(), new SmsParcel(), new UrlParcel(), null, new GeoPointParcel(), new CalendarEventParcel()), BarcodeParcelable.CREATOR);
    }

    @Test
    public void fontEntryRoundTrips() throws Exception {
        ParcelableFontEntry entry = new ParcelableFontEntry();
        entry.label = "label";
        entry.number = 42;
        assertRoundTrip(entry, ParcelableFontEntry.CREATOR);
    }
}
