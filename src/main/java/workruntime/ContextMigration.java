/*
 * Adapts two context-dependent work database migrations to Room's Migration type. The one-argument
 * constructor always covers version 9 to 10 with WorkMigration9To10, and the three-argument one
 * covers any given range with RescheduleMigration. migrate only forwards to the wrapped migration,
 * so Room matches on the versions passed to super while the delegate does the work.
 */
package workruntime;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.RescheduleMigration;
import androidx.work.impl.WorkMigration9To10;

/** A work database migration that needs the context: 9 to 10 moves the legacy preferences, others reschedule work. */
public final class ContextMigration extends Migration {
    private final Migration migration;

    public ContextMigration(Context context) {
        super(9, 10);
        migration = new WorkMigration9To10(context);
    }

    public ContextMigration(Context context, int startVersion, int endVersion) {
        super(startVersion, endVersion);
        migration = new RescheduleMigration(context, startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        migration.migrate(db);
    }
}
