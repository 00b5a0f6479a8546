/*
 * Binds a long id and a selector into a Function1 that runs one static PresetDao_Impl call on that
 * id with the connection passed to invoke.
 */
package com.calranix.theme.room;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Runs a {@link PresetDao_Impl} operation that takes a long argument.
 */
public final class DaoCallByLong implements Function1 {

  public final long id;

  public DaoCallByLong(int selector, long id) {
    this.selector = selector;
    this.id = id;
  }

  public final int selector;

  @Override
  public Object invoke(Object connection) {
    // Selector 0 runs the delete by id; every other value, not just 1, runs the query by id.
    switch (selector) {
      case 0:
        return PresetDao_Impl.deletePresetById(id, (SQLiteConnection) connection);
      default:
        return PresetDao_Impl.queryById(id, (SQLiteConnection) connection);
    }
  }
}
