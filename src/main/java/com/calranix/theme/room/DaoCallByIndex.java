/*
 * Binds an integer and a selector into a Function1 that, when invoked with a SQLiteConnection,
 * runs one of three static PresetDao_Impl calls on that integer and returns its result.
 */
package com.calranix.theme.room;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Runs a {@link PresetDao_Impl} operation that takes an integer argument.
 */
public final class DaoCallByIndex implements Function1 {

  public final int index;

  public DaoCallByIndex(int index, int selector) {
    this.index = index;
    this.selector = selector;
  }

  public final int selector;

  @Override
  public Object invoke(Object connection) {
    // Only selectors 0, 1 and 2 reach a DAO call; any other value hands the index to
    // throwIndexOutOfBounds, so the trailing null return is not reached.
    switch (selector) {
      case 0:
        return PresetDao_Impl.deletePresetsByType(index, (SQLiteConnection) connection);
      case 1:
        return PresetDao_Impl.queryByTypeList(index, (SQLiteConnection) connection);
      case 2:
        return PresetDao_Impl.queryByType(index, (SQLiteConnection) connection);
      default:
        throwIndexOutOfBounds(connection, index);
        return null;
    }
  }

  private static void throwIndexOutOfBounds(Object p, int index) {
    ((Integer) p).intValue();
    throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + ".");
  }
}
