/*
 * Moves the presets table from schema 3 to 4 by adding nullable author and title text columns;
 * ThemeDatabase_Impl registers it as the database's only auto migration.
 */
package com.calranix.theme.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

final class ThemeDatabase_AutoMigration_3_4_Impl extends Migration {
  public ThemeDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  @SuppressWarnings("deprecation")
  public void migrate(@NonNull final SQLiteConnection db) {
      SQLite.execSQL(db, "ALTER TABLE `presets` ADD COLUMN `author` TEXT DEFAULT NULL");

      SQLite.execSQL(db, "ALTER TABLE `presets` ADD COLUMN `title` TEXT DEFAULT NULL");
  }
}
