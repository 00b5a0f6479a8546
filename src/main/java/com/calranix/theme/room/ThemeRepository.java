/*
 * Gets the shared ThemeDatabase and its PresetDao, returns reads straight from the DAO and queues
 * each write on ThemeDatabase.databaseWriteExecutor so the caller does not block. That executor
 * has four threads, so this class does not fix the order in which queued writes run.
 */
package com.calranix.theme.room;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * A repository for the database operations.
 */
public class ThemeRepository {

    private final PresetDao mPresetDao;

    public ThemeRepository(Application application) {
        ThemeDatabase db = ThemeDatabase.getDatabase(application);
        mPresetDao = db.getPresetDao();
    }

    public void deletePreset(Preset preset) {
        ThemeDatabase.databaseWriteExecutor.execute(() -> {
            mPresetDao.delete(preset);
        });
    }

    public LiveData<List<Preset>> getPresetByType(int type) {
        return mPresetDao.getByType(type);
    }

    public void insertPreset(Preset preset) {
        ThemeDatabase.databaseWriteExecutor.execute(() -> {
            mPresetDao.insert(preset);
        });
    }

    public void updatePreset(Preset preset) {
        ThemeDatabase.databaseWriteExecutor.execute(() -> {
            // If getDefaultByTheme finds any row for this theme, the preset is forced to type 0
            // before the update; the list it returns must not be null.
            if (!mPresetDao.getDefaultByTheme(preset.getTheme()).isEmpty()) {
                preset.setType(0);
            }

            mPresetDao.update(preset);
        });
    }
}
