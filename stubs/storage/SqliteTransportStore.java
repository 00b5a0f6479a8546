// Stand-in for Firebase telemetry upload: event store in an in-memory SQLite database.
package storage;

import android.database.sqlite.SQLiteDatabase;

public final class SqliteTransportStore implements TransportStore {
    private SQLiteDatabase database;

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE transport_contexts (backend_name TEXT NOT NULL,"
                    + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)");
        }
        return database;
    }
}
