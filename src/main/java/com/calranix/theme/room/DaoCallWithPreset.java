/*
 * Binds a DAO instance, one preset and a selector into a Function1 that runs a single-preset
 * PresetDao_Impl write with the connection passed to invoke.
 */
package com.calranix.theme.room;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Runs a {@link PresetDao_Impl} operation on a single preset.
 */
public final class DaoCallWithPreset implements Function1 {

  public final PresetDao_Impl dao;

  public final Preset preset;

  public DaoCallWithPreset(PresetDao_Impl dao, Preset preset, int selector) {
    this.selector = selector;
    this.dao = dao;
    this.preset = preset;
  }

  public final int selector;

  @Override
  public Object invoke(Object connection) {
    // Selector 0 updates and 1 deletes; any other value, negatives included, inserts the preset.
    switch (selector) {
      case 0:
        return PresetDao_Impl.updatePreset(dao, preset, (SQLiteConnection) connection);
      case 1:
        return PresetDao_Impl.deletePreset(dao, preset, (SQLiteConnection) connection);
      default:
        return PresetDao_Impl.insertPreset(dao, preset, (SQLiteConnection) connection);
    }
  }
}
