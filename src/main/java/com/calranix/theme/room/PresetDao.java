/*
 * Declares every read and write on the presets table that PresetDao_Impl carries out. Reads come
 * in three forms: LiveData lists that follow the table, one-shot Lists that block the caller, and
 * Cursors the caller walks and must close. An optional count argument caps how many rows come
 * back.
 */
package com.calranix.theme.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PresetDao {

    int count();

    LiveData<List<Preset>> getAll();

    Cursor selectAll(int count);

    Cursor selectAll();

    List<Preset> getByTypeList(int type);

    Cursor selectAllPresets();

    Cursor selectAllPresets(int count);

    LiveData<List<Preset>> getByType(int type);

    Cursor selectByType(int type);

    Cursor selectByType(int type, int count);

    List<Preset> getById(long id);

    Cursor selectById(long id);

    List<Preset> getDefaultByTheme(String theme);

    void deleteAll();

    int deleteById(long id);

    int deleteByType(int type);

    long insert(Preset preset);

    long[] insertAll(Preset[] presets);

    int update(Preset preset);

    void delete(Preset preset);

    void deleteAll(List<Preset> presets);
}
