/*
 * Plain data holder with no logic; the version set stays null until it is assigned.
 */
package androidx.room;

import java.util.Set;

/** Migration settings of a database: requireMigration asks for migrations, allowDestructiveMigrationOnDowngrade allows a destructive downgrade, migrationNotRequiredFrom lists versions that need none. */
public class MigrationSettings {
    public boolean requireMigration;
    public boolean allowDestructiveMigrationOnDowngrade;
    public Set<Integer> migrationNotRequiredFrom;
}
