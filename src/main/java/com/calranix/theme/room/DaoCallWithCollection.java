/*
 * Binds a DAO instance, an untyped value and a selector into a Function1 that runs a
 * PresetDao_Impl call on several presets with the connection passed to invoke.
 */
package com.calranix.theme.room;

import java.util.List;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Runs a {@link PresetDao_Impl} operation on several presets.
 */
public final class DaoCallWithCollection implements Function1 {

  public final PresetDao_Impl dao;

  public final Object value;

  public DaoCallWithCollection(PresetDao_Impl dao, Object value, int selector) {
    this.selector = selector;
    this.dao = dao;
    this.value = value;
  }

  public final int selector;

  @Override
  public Object invoke(Object connection) {
    // The value must match the selector: a Preset array for 0 and a List of Preset for any other
    // value, or the cast throws ClassCastException.
    switch (selector) {
      case 0:
        return PresetDao_Impl.insertPresets(dao, ((Preset[]) value), (SQLiteConnection) connection);
      default:
        return PresetDao_Impl.deletePresetList(dao, (List<Preset>) value, (SQLiteConnection) connection);
    }
  }
}
