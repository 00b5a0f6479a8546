package androidx.room;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * Connection manager of one database: configured is set once the first connection is
 * configured, configuring while that runs; openDelegate is the schema delegate.
 */
public class FirstOpenConnectionManager {
    public boolean configured;
    public boolean configuring;
    public final DatabaseConfiguration configuration;
    public final RoomOpenDelegate openDelegate;

    public FirstOpenConnectionManager(DatabaseConfiguration configuration, RoomOpenDelegate openDelegate) {
        this.configuration = configuration;
        this.openDelegate = openDelegate;
    }

    /** Configures the first connection and brings the schema to the delegate's version. */
    public static void configureFirstConnection(FirstOpenConnectionManager manager, SQLiteConnection connection) {
        // WAL is paired with synchronous NORMAL, and any other mode with TRUNCATE and FULL.
        boolean wal = manager.configuration.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
        SQLite.execSQL(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        SQLite.execSQL(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        setBusyTimeout(connection);
        int version;
        try (SQLiteStatement statement = connection.prepare("PRAGMA user_version")) {
            // No row counts as version 0, meaning a database that was never versioned.
            version = statement.step() ? (int) statement.getLong(0) : 0;
        }
        RoomOpenDelegate delegate = manager.openDelegate;
        int target = delegate.getVersion();
        // Equal versions skip the transaction and go straight to onOpen.
        if (version != target) {
            SQLite.execSQL(connection, "BEGIN EXCLUSIVE TRANSACTION");
            boolean done = false;
            try {
                // Version 0 never looks up migrations, so a new database is always created from
                // scratch.
                List<Migration> path = version == 0 ? null
                        : manager.configuration.migrationContainer.findMigrationPath(version, target);
                if (path != null) {
                    delegate.onPreMigrate(connection);
                    for (Migration migration : path) {
                        migration.migrate(connection);
                    }
                    validate(delegate, connection);
                    delegate.onPostMigrate(connection);
                } else {
                    // Example: stored 3, target 5, no path and migration required throws here, and
                    // the finally block rolls back.
                    if (version != 0 && manager.configuration.isMigrationRequired(version, target)) {
                        throw new IllegalStateException("A migration from " + version + " to "
                                + target + " was required but not found.");
                    }
                    if (version != 0) {
                        delegate.dropAllTables(connection);
                    }
                    delegate.createAllTables(connection);
                    validate(delegate, connection);
                    delegate.onCreate(connection);
                }
                // Written inside the transaction, so the version commits together with the schema.
                SQLite.execSQL(connection, "PRAGMA user_version = " + target);
                done = true;
            } finally {
                // done is still false after any throw, so a failed step rolls back everything.
                SQLite.execSQL(connection, done ? "END TRANSACTION" : "ROLLBACK TRANSACTION");
            }
        }
        delegate.onOpen(connection);
        // Reached only when every step passed; a throw leaves configured false.
        manager.configured = true;
    }

    /** Lets a locked database be waited on for up to three seconds. */
    public static void setBusyTimeout(SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA busy_timeout = 3000");
    }

    private static void validate(RoomOpenDelegate delegate, SQLiteConnection connection) {
        RoomOpenDelegate.ValidationResult result = delegate.onValidateSchema(connection);
        if (!result.isValid) {
            throw new IllegalStateException("Database schema does not match: "
                    + result.expectedFoundMsg);
        }
    }
}
