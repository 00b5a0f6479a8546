/*
 * Opens the work database with the framework SQLite helper, but rebuilds the configuration Room
 * passes in rather than using it as is. Only the name and callback are carried over; the new
 * configuration places the file in the no-backup directory and allows data loss on recovery.
 */
package workruntime;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/** Opens the work database outside the backup directory, allowing data loss on recovery. */
public final class DatabaseHelperFactory implements SupportSQLiteOpenHelper.Factory {
    public final int kind;
    public final Context context;

    public DatabaseHelperFactory(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The builder is made from the stored context, not from the incoming configuration's
        // context, so the database opens under this factory's context.
        SupportSQLiteOpenHelper.Configuration.Builder builder =
                SupportSQLiteOpenHelper.Configuration.builder(context);
        // allowDataLossOnRecovery lets the helper delete and recreate the database when it cannot
        // be opened, so a damaged file starts over empty instead of failing every open.
        builder.name(configuration.name).callback(configuration.callback)
                .noBackupDirectory(true).allowDataLossOnRecovery(true);
        return new FrameworkSQLiteOpenHelperFactory().create(builder.build());
    }
}
