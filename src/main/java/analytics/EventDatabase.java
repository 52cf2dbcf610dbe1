/*
 * Keeps the service's data in an SQLite file with three tables: raw events, trigger uris, and user
 * attributes keyed by name. The file is opened, and its tables are created at version 1, on the
 * first call to database(), and each method goes through that call. Events are written with their
 * params as JSON, read back in rowid order for upload, and dropped once they pass a maximum age.
 */
package analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The service's events, trigger uris and user properties.
public final class EventDatabase extends Component {
    /**
     * Opens the file lazily; onCreate runs only when the file is new.
     */
    private final SQLiteOpenHelper helper;

    public EventDatabase(AnalyticsContext context) {
        super(context);
        helper = new SQLiteOpenHelper(service.context, "analytics.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_events (name TEXT, origin TEXT, timestamp INTEGER, elapsed_time INTEGER, params TEXT, consent INTEGER, internal INTEGER, realtime INTEGER)");
                db.execSQL("CREATE TABLE trigger_uris (uri TEXT, timestamp_millis INTEGER)");
                db.execSQL("CREATE TABLE user_attributes (name TEXT PRIMARY KEY, origin TEXT, set_timestamp INTEGER, value TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase database() {
        // The helper opens the file on the first call and returns the same open database on later
        // calls.
        return helper.getWritableDatabase();
    }

    /**
     * Reports whether the file can be opened; an SQLiteException on open gives false instead of
     * propagating.
     */
    public boolean isAvailable() {
        try {
            database();
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    // Drops events older than the max age.
    public void cleanup() {
        // Uses the flag's default of 60 days, because no value is passed. At now = 100 days in ms
        // the cutoff is 40 days, and rows stamped exactly at the cutoff are kept.
        long cutoff = System.currentTimeMillis() - SessionFlags.EVENT_MAX_AGE.get(null);
        database().delete("raw_events", "timestamp < ?", new String[]{String.valueOf(cutoff)});
    }

    public void wipe() {
        SQLiteDatabase db = database();
        // Deletes the rows but keeps the tables, so inserts still work afterwards.
        for (String table : new String[]{"raw_events", "trigger_uris", "user_attributes"}) {
            db.delete(table, null, null);
        }
    }

    public void insertEvent(String name, String origin, long timestamp, long elapsed, Bundle params, boolean hasConsent, boolean isInternal, boolean isRealtime) {
        // Copies the bundle into a map so that JSONObject can turn it into the params text.
        Map<String, Object> values = new HashMap<>();
        for (String key : params.keySet()) {
            values.put(key, params.get(key));
        }
        ContentValues row = new ContentValues();
        row.put("name", name);
        row.put("origin", origin);
        row.put("timestamp", timestamp);
        row.put("elapsed_time", elapsed);
        row.put("params", new JSONObject(values).toString());
        // The three booleans are stored as 1 or 0 in their INTEGER columns.
        row.put("consent", hasConsent);
        row.put("internal", isInternal);
        row.put("realtime", isRealtime);
        database().insert("raw_events", null, row);
    }

    public void setUserProperty(String name, String origin, long timestamp, Object value) {
        ContentValues row = new ContentValues();
        row.put("name", name);
        row.put("origin", origin);
        row.put("set_timestamp", timestamp);
        row.put("value", String.valueOf(value));
        // name is the primary key, so setting a property again replaces the earlier row instead of
        // failing. The value is stored as text, so null becomes "null".
        database().insertWithOnConflict("user_attributes", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Bundle> readEvents() {
        List<Bundle> events = new ArrayList<>();
        // Reads only name, origin, timestamp and params, and params stays the JSON text that
        // insertEvent wrote. An empty table gives an empty list, and the try block closes the
        // cursor.
        try (Cursor cursor = database().query("raw_events", new String[]{"name", "origin", "timestamp", "params"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                Bundle event = new Bundle();
                event.putString("name", cursor.getString(0));
                event.putString("origin", cursor.getString(1));
                event.putLong("timestamp", cursor.getLong(2));
                event.putString("params", cursor.getString(3));
                events.add(event);
            }
        }
        return events;
    }
}
