/*
 * Holds one SQLiteDatabase reference that is fixed at construction and adds no behaviour.
 */
package framework;

import android.database.sqlite.SQLiteDatabase;

/** Wrapper kept for one open platform database. */
public final class DatabaseHelper {
    public final SQLiteDatabase database;

    public DatabaseHelper(SQLiteDatabase database) {
        this.database = database;
    }
}
