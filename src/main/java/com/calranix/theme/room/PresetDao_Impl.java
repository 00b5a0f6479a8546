/*
 * Implements PresetDao over a RoomDatabase against the presets table, whose columns are _id,
 * author, title, theme, parent and type. Most public methods hand a static helper to
 * DBUtil.performBlocking, which runs reads read-only outside a transaction and writes inside one.
 * The LiveData methods give their helper to the invalidation tracker instead, and the Cursor
 * methods pass a RoomSQLiteQuery straight to the database. Each list helper prepares a statement,
 * looks up column indices by name, maps every row to a Preset and closes the statement in a
 * finally block. Writes on whole entities go through three adapters built once in the constructor
 * and shared by every call.
 */
package com.calranix.theme.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PresetDao_Impl implements PresetDao {
  /**
   * The database every call runs against; helpers never open connections themselves but receive
   * one from performBlocking or the invalidation tracker.
   */
  private final RoomDatabase __db;


  private final EntityInsertAdapter<Preset> __insertAdapterOfPreset;

  private final EntityDeleteOrUpdateAdapter<Preset> __deleteAdapterOfPreset;

  private final EntityDeleteOrUpdateAdapter<Preset> __updateAdapterOfPreset;

  public PresetDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The id at position 1 passes through nullif(?, 0), so a Preset whose id is still 0 is written
    // with a NULL _id and the table supplies the key. OR IGNORE makes a row that hits a constraint
    // be skipped instead of raising an error.
    this.__insertAdapterOfPreset = new EntityInsertAdapter<Preset>() {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `presets` (`_id`,`author`,`title`,`theme`,`parent`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final Preset entity) {
        // Bind positions follow the column list in createQuery: 1 _id, 2 author, 3 title, 4 theme,
        // 5 parent, 6 type; null strings must go through bindNull rather than bindText.
        statement.bindLong(1, entity.getId());
        if (entity.getAuthor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAuthor());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getTheme() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTheme());
        }
        if (entity.getParent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getParent());
        }
        statement.bindLong(6, entity.getType());
      }
    };
    // Matches on _id only, so the other fields of the passed Preset have no effect on which row is
    // removed.
    this.__deleteAdapterOfPreset = new EntityDeleteOrUpdateAdapter<Preset>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `presets` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final Preset entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Binds the id twice: position 1 rewrites _id to the same value and position 7 picks the row
    // by it. OR REPLACE means that if the new values clash with a constraint held by another row,
    // that other row is removed and the update goes ahead.
    this.__updateAdapterOfPreset = new EntityDeleteOrUpdateAdapter<Preset>() {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `presets` SET `_id` = ?,`author` = ?,`title` = ?,`theme` = ?,`parent` = ?,`type` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final Preset entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getAuthor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAuthor());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getTheme() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTheme());
        }
        if (entity.getParent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getParent());
        }
        statement.bindLong(6, entity.getType());
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @Override
  public int count() {
    // The two flags mean read-only and no transaction; the calling thread blocks until the count
    // is back.
    return DBUtil.performBlocking(__db, true, false, _connection -> countRows(_connection));
  }

  @Override
  public LiveData<List<Preset>> getAll() {
    final InvalidationTracker invalidationTracker = __db.getInvalidationTracker();
    final String[] tableNames = {"presets"};
    // Builds a live data that follows changes of the presets table.
    return invalidationTracker.createLiveData(tableNames, false,
        _connection -> selectAllRows(_connection));
  }

  @Override
  public Cursor selectAll(final int count) {
    // The caller owns the returned Cursor and must close it. Rows come newest _id first, and LIMIT
    // takes count, so a count of 5 gives at most five rows; in SQLite a negative limit means no
    // limit.
    final String _sql = "SELECT * FROM presets ORDER BY _id DESC LIMIT ?";
    // The second argument of acquire is the number of ? placeholders, which must match the SQL,
    // here 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    return __db.query(_statement);
  }

  @Override
  public Cursor selectAll() {
    final String _sql = "SELECT * FROM presets ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  @Override
  public List<Preset> getByTypeList(final int type) {
    // A blocking one-shot read of the same rows that getByType observes; the untyped List from the
    // helper is cast to List<Preset>.
    return (List<Preset>) DBUtil.performBlocking(__db, true, false,
        _connection -> queryByTypeList(type, _connection));
  }

  @Override
  public Cursor selectAllPresets(final int count) {
    // Sorts by type first, then newest id within a type: rows (id 3, type 0), (id 5, type 1) and
    // (id 7, type 0) come back as 5, 7, 3.
    final String _sql = "SELECT * FROM presets ORDER BY type DESC, _id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    return __db.query(_statement);
  }

  @Override
  public Cursor selectAllPresets() {
    final String _sql = "SELECT * FROM presets ORDER BY type DESC, _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  @Override
  public LiveData<List<Preset>> getByType(final int type) {
    final InvalidationTracker invalidationTracker = __db.getInvalidationTracker();
    final String[] tableNames = {"presets"};
    // Builds a live data that follows changes of the presets table.
    return invalidationTracker.createLiveData(tableNames, false,
        _connection -> queryByType(type, _connection));
  }

  @Override
  public Cursor selectByType(final int type, final int count) {
    // Two placeholders are bound in order: position 1 holds the type filter and position 2 holds
    // the LIMIT count.
    final String _sql = "SELECT * FROM presets WHERE type = ? ORDER BY _id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    return __db.query(_statement);
  }

  @Override
  public Cursor selectByType(final int type) {
    final String _sql = "SELECT * FROM presets WHERE type = ? ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    return __db.query(_statement);
  }

  @Override
  public List<Preset> getById(final long id) {
    // Returns a list rather than a single Preset; it is empty when no row has this id.
    return (List<Preset>) DBUtil.performBlocking(__db, true, false,
        _connection -> queryById(id, _connection));
  }

  @Override
  public Cursor selectById(final long id) {
    final String _sql = "SELECT * FROM presets WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.query(_statement);
  }

  @Override
  public List<Preset> getDefaultByTheme(final String theme) {
    // Finds only rows with type 0 and exactly this theme; a null theme is bound as NULL, and
    // because theme = NULL is never true in SQL, the list is then empty.
    return (List<Preset>) DBUtil.performBlocking(__db, true, false,
        _connection -> selectDefaultRows(theme, _connection));
  }

  @Override
  public void deleteAll() {
    // Writes pass false for read-only and true for transaction, so each write block runs inside a
    // transaction.
    DBUtil.performBlocking(__db, false, true, _connection -> clearTable(_connection));
  }

  @Override
  public int deleteById(final long id) {
    // Returns the number of rows removed, 0 when no row had this id.
    return DBUtil.performBlocking(__db, false, true, _connection -> deletePresetById(id, _connection));
  }

  @Override
  public int deleteByType(final int type) {
    // Returns how many rows of that type were removed, for example 3 when three rows held it.
    return DBUtil.performBlocking(__db, false, true,
        _connection -> deletePresetsByType(type, _connection));
  }

  @Override
  public long insert(final Preset preset) {
    // Passes this DAO so the static helper can reach the private insert adapter.
    return DBUtil.performBlocking(__db, false, true, _connection -> insertPreset(this, preset, _connection));
  }

  @Override
  public long[] insertAll(final Preset[] presets) {
    // Inserts every element within the one transaction; the returned ids line up with the presets
    // array index for index.
    return DBUtil.performBlocking(__db, false, true, _connection -> insertPresets(this, presets, _connection));
  }

  @Override
  public int update(final Preset preset) {
    // Returns the number of rows the update changed, 0 when no row has the Preset's id.
    return DBUtil.performBlocking(__db, false, true, _connection -> updatePreset(this, preset, _connection));
  }

  @Override
  public void delete(final Preset preset) {
    DBUtil.performBlocking(__db, false, true, _connection -> deletePreset(this, preset, _connection));
  }

  @Override
  public void deleteAll(final List<Preset> presets) {
    // Every element of the list is deleted by its id within the one transaction.
    DBUtil.performBlocking(__db, false, true, _connection -> deletePresetList(this, presets, _connection));
  }

  // Throws the given throwable unchecked, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable p0) throws T {
    // The cast to T is unchecked and erased, so it throws no ClassCastException. The declared
    // RuntimeException return type lets callers write throw rethrow(e) so the compiler sees the
    // path end, but the method never returns.
    throw (T) p0;
  }

  /**
   * Helper for count(). COUNT(*) yields one row, so the else branch that gives 0 only covers a
   * step that finds no row; the long result is narrowed to int.
   */
  private static Integer countRows(SQLiteConnection _connection) {
    final String _sql = "SELECT COUNT(*) FROM presets";
    try {
      // prepare sits inside the outer try, so a failure there is also passed through rethrow, and
      // the inner finally closes the statement whether mapping succeeds or throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Helper for getAll. Rows are ordered by type ascending only, so the SQL fixes no order among
   * rows that share a type.
   */
  private static List selectAllRows(SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM presets ORDER BY type ASC";
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indices are looked up by name once, before the loop, so the order of columns in the
        // table does not matter; a missing column throws here.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "theme");
        final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<Preset> _result = new ArrayList<Preset>();
        // Each step moves to the next row and returns false after the last, so an empty table
        // gives an empty list, never null.
        while (_stmt.step()) {
          final Preset _item;
          final String _tmpTheme;
          // Each text column is checked with isNull first so that an SQL NULL becomes a Java null.
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmpTheme = null;
          } else {
            _tmpTheme = _stmt.getText(_columnIndexOfTheme);
          }
          final String _tmpParent;
          if (_stmt.isNull(_columnIndexOfParent)) {
            _tmpParent = null;
          } else {
            _tmpParent = _stmt.getText(_columnIndexOfParent);
          }
          final int _tmpType;
          // type is read as a 64-bit value and narrowed to int.
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          // The three-argument constructor fills theme, parent and type; the setters that follow
          // add id, author and title, so every column ends up in the item.
          _item = new Preset(_tmpTheme,_tmpParent,_tmpType);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          _item.setAuthor(_tmpAuthor);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Helper for getById; the loop collects every matching row, giving an empty list when none
   * match.
   */
  static List queryById(long id, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM presets WHERE _id = ?";
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "theme");
        final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<Preset> _result = new ArrayList<Preset>();
        while (_stmt.step()) {
          final Preset _item;
          final String _tmpTheme;
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmpTheme = null;
          } else {
            _tmpTheme = _stmt.getText(_columnIndexOfTheme);
          }
          final String _tmpParent;
          if (_stmt.isNull(_columnIndexOfParent)) {
            _tmpParent = null;
          } else {
            _tmpParent = _stmt.getText(_columnIndexOfParent);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item = new Preset(_tmpTheme,_tmpParent,_tmpType);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          _item.setAuthor(_tmpAuthor);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Helper for the LiveData from getByType; the invalidation tracker calls it again with the same
   * type after the table changes.
   */
  static List queryByType(int type, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM presets WHERE type = ? ORDER BY _id DESC";
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "theme");
        final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<Preset> _result = new ArrayList<Preset>();
        while (_stmt.step()) {
          final Preset _item;
          final String _tmpTheme;
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmpTheme = null;
          } else {
            _tmpTheme = _stmt.getText(_columnIndexOfTheme);
          }
          final String _tmpParent;
          if (_stmt.isNull(_columnIndexOfParent)) {
            _tmpParent = null;
          } else {
            _tmpParent = _stmt.getText(_columnIndexOfParent);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item = new Preset(_tmpTheme,_tmpParent,_tmpType);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          _item.setAuthor(_tmpAuthor);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Identical to queryByType. This copy serves the one-shot list rather than the LiveData.
   */
  static List queryByTypeList(int type, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM presets WHERE type = ? ORDER BY _id DESC";
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The type filter is the only bound value; there is no LIMIT here.
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "theme");
        final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<Preset> _result = new ArrayList<Preset>();
        while (_stmt.step()) {
          final Preset _item;
          final String _tmpTheme;
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmpTheme = null;
          } else {
            _tmpTheme = _stmt.getText(_columnIndexOfTheme);
          }
          final String _tmpParent;
          if (_stmt.isNull(_columnIndexOfParent)) {
            _tmpParent = null;
          } else {
            _tmpParent = _stmt.getText(_columnIndexOfParent);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item = new Preset(_tmpTheme,_tmpParent,_tmpType);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          _item.setAuthor(_tmpAuthor);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Helper for getDefaultByTheme; the type filter 0 is written into the SQL rather than bound.
   */
  private static List selectDefaultRows(String theme, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM presets WHERE theme = ? AND type = 0";
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // bindText cannot take null, so a null theme is bound as NULL, which then matches no row.
        if (theme == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, theme);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "theme");
        final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<Preset> _result = new ArrayList<Preset>();
        while (_stmt.step()) {
          final Preset _item;
          final String _tmpTheme;
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmpTheme = null;
          } else {
            _tmpTheme = _stmt.getText(_columnIndexOfTheme);
          }
          final String _tmpParent;
          if (_stmt.isNull(_columnIndexOfParent)) {
            _tmpParent = null;
          } else {
            _tmpParent = _stmt.getText(_columnIndexOfParent);
          }
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item = new Preset(_tmpTheme,_tmpParent,_tmpType);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          _item.setAuthor(_tmpAuthor);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  static Object deletePreset(PresetDao_Impl __dao,
      Preset preset, SQLiteConnection _connection) {
    // handle binds the id and runs the delete once; its row count is dropped and null is returned
    // because delete() returns nothing.
    __dao.__deleteAdapterOfPreset.handle(_connection, preset);
    return null;
  }

  static Object deletePresetList(PresetDao_Impl __dao, List presets, SQLiteConnection _connection) {
    // handleMultiple rebinds and runs the same statement for each element; an empty list deletes
    // nothing.
    __dao.__deleteAdapterOfPreset.handleMultiple(_connection, presets);
    return null;
  }

  static Integer deletePresetById(long id, SQLiteConnection _connection) {
    final String _sql = "DELETE FROM presets WHERE _id = ?";
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        // Reads the change count right after the DELETE steps, so it reports the rows this
        // statement removed.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  static Integer deletePresetsByType(int type, SQLiteConnection _connection) {
    final String _sql = "DELETE FROM presets WHERE type = ?";
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  static Long insertPreset(PresetDao_Impl __dao, Preset preset, SQLiteConnection _connection) {
    // Returns the row id of the newly inserted row.
    return __dao.__insertAdapterOfPreset.insertAndReturnId(_connection, preset);
  }

  static long[] insertPresets(PresetDao_Impl __dao, Preset[] presets, SQLiteConnection _connection) {
    return __dao.__insertAdapterOfPreset.insertAndReturnIdsArray(_connection, presets);
  }

  static Integer updatePreset(PresetDao_Impl __dao, Preset preset, SQLiteConnection _connection) {
    // handle returns the number of rows the UPDATE changed.
    return __dao.__updateAdapterOfPreset.handle(_connection, preset);
  }

  /**
   * Has no WHERE clause, so it removes every row; null is returned only because the
   * performBlocking block must yield a value.
   */
  private static Object clearTable(SQLiteConnection _connection) {
    final String _sql = "DELETE FROM presets";
    try {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Empty because every column maps to a long, an int or a String, none of which need a type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
