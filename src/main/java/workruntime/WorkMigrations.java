/*
 * Holds a Room migration for the work database, from schema 16 to 17, as a static constant; the
 * private constructor keeps the class from being instantiated.
 */
package workruntime;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Work database migrations the served runtime lacks. */
public final class WorkMigrations {
    /** 16 to 17: work without an input merger gets the overwriting one. */
    public static final Migration STEP_10 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // The class name is bound as a parameter instead of being written into the SQL text.
            // Rows that already name a merger keep it, so running the step a second time changes
            // nothing more.
            db.execSQL("UPDATE WorkSpec SET input_merger_class_name = ? WHERE input_merger_class_name IS NULL",
                    new Object[] {"androidx.work.OverwritingInputMerger"});
        }
    };

    private WorkMigrations() {
    }
}
