/*
 * Concrete Room database for the single presets table. It creates the table and its unique theme
 * index on first creation, checks on each open that the stored layout matches the entity, and
 * hands out one lazily made PresetDao_Impl per database. The open delegate carries schema version
 * 4 and an identity hash that createAllTables also writes into room_master_table. Upgrades from
 * version 3 go through the registered auto migration, and invalidation tracking watches only
 * presets.
 */
package com.calranix.theme.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("deprecation")
public final class ThemeDatabase_Impl extends ThemeDatabase {
  private volatile PresetDao _presetDao;

  @Override
  public void clearAllTables() {
    performClear(false, "presets");
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only presets is tracked; the empty maps mean there are no shadow tables or views to link to
    // it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "presets");
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new ThemeDatabase_AutoMigration_3_4_Impl());
    return _autoMigrations;
  }

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Version 4 matches the @Database version, and the first hash is the same value
    // createAllTables stores in room_master_table.
    return new RoomOpenDelegate(4, "c7adf776988c23203ad58b5646695ad7", "1efa0a7ce09ac60c10f5664543d0aef0") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection _db) {
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `presets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `author` TEXT, `title` TEXT, `theme` TEXT, `parent` TEXT, `type` INTEGER NOT NULL)");
        // The unique index stops two rows from sharing a theme string, though SQLite lets several
        // rows hold a null theme.
        SQLite.execSQL(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_presets_theme` ON `presets` (`theme`)");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Id 42 is a fixed single row, and INSERT OR REPLACE keeps it single when this runs again.
        SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7adf776988c23203ad58b5646695ad7')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection _db) {
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `presets`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection _db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection _db) {
        // Invalidation tracking starts on each open, so observers of presets hear about later
        // writes.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection _db) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection _db) {
        // Expected layout: _id is primary key position 1 and, with type, one of only two not-null
        // columns; the other four are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsPresets = new HashMap<String, TableInfo.Column>(6);
        _columnsPresets.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresets.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresets.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresets.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresets.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPresets.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPresets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPresets = new HashSet<TableInfo.Index>(1);
        _indicesPresets.add(new TableInfo.Index("index_presets_theme", true, Arrays.asList("theme"), Arrays.asList("ASC")));
        final TableInfo _infoPresets = new TableInfo("presets", _columnsPresets, _foreignKeysPresets, _indicesPresets);
        final TableInfo _existingPresets = TableInfo.read(_db, "presets");
        // Any difference in columns, nullability, key or the theme index fails validation, and the
        // message shows both the expected and the found layout.
        if (!_infoPresets.equals(_existingPresets)) {
          return new RoomOpenDelegate.ValidationResult(false, "presets(com.calranix.theme.room.Preset).\n"
                  + " Expected:\n" + _infoPresets + "\n"
                  + " Found:\n" + _existingPresets);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PresetDao.class, PresetDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public PresetDao getPresetDao() {
    // The volatile field lets later callers skip the lock, and the second check inside it stops
    // two threads from each building a DAO.
    if (_presetDao != null) {
      return _presetDao;
    } else {
      synchronized(this) {
        if(_presetDao == null) {
          _presetDao = new PresetDao_Impl(this);
        }
        return _presetDao;
      }
    }
  }
}
