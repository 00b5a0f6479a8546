/*
 * Deletes old finished work rows in one transaction each time the database opens.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.TimeUnit;

import app.util.WorkClock;

/** Prunes finished work older than a day, and not needed by unfinished work, when the work database opens. */
public class PruneWorkCallback extends RoomDatabase.Callback {
    public final WorkClock clock;

    public PruneWorkCallback(WorkClock clock) {
        this.clock = clock;
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        super.onOpen(db);
        // The cutoff is now minus 86,400,000 ms; for example, a clock at 100,000,000 gives
        // 13,600,000.
        long pruneDate = clock.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        db.beginTransaction();
        try {
            // A row goes only if its enqueue time plus retention is before the cutoff and no
            // dependency names it as the prerequisite of a spec outside states 2, 3 or 5.
            db.execSQL("DELETE FROM workspec WHERE state IN (2, 3, 5) AND "
                    + "(last_enqueue_time + minimum_retention_duration) < ? AND "
                    + "(SELECT COUNT(*)=0 FROM dependency WHERE prerequisite_id=id AND work_spec_id NOT IN "
                    + "(SELECT id FROM workspec WHERE state IN (2, 3, 5)))", new Object[] {pruneDate});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
