// Stand-in for Firebase telemetry upload: opens the on-disk database of the events waiting for upload.
package wrapper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates one events table; on any upgrade it drops that table, losing stored rows.
 */
public final class EventDatabaseHelper extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    public EventDatabaseHelper(int version, Context context, String name) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
