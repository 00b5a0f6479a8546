/*
 * Writes one row per call through the Room database's writable SQLite handle, with values bound as
 * arguments. INSERT OR REPLACE makes a row that clashes on a unique key replace the stored one
 * instead of failing.
 */
package app.work;

import androidx.room.RoomDatabase;

/** Inserts or replaces work rows: a {@link Preference} or a {@link SystemIdInfo}. */
public final class InsertAdapter {
    public final RoomDatabase database;

    public InsertAdapter(RoomDatabase database) {
        this.database = database;
    }

    public void insert(Object entity) {
        // Any object that is not a SystemIdInfo is cast to Preference, so any other type throws
        // ClassCastException.
        if (entity instanceof SystemIdInfo) {
            SystemIdInfo info = (SystemIdInfo) entity;
            database.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO"
                    + " `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)",
                    new Object[] {info.workSpecId, info.generation, info.systemId});
        } else {
            Preference preference = (Preference) entity;
            database.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO"
                    + " `Preference` (`key`,`long_value`) VALUES (?,?)",
                    new Object[] {preference.key, preference.longValue});
        }
    }
}
