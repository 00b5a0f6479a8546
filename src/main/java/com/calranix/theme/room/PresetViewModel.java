package com.calranix.theme.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

/**
 * View model for preset.
 */
public class PresetViewModel extends AndroidViewModel {

    /**
     * Filter whose changes reload the defaults and customs.
     */
    private final MutableLiveData<Boolean> mFilter;

    /**
     * The repository for database operations.
     */
    private final ThemeRepository mRepository;

    /**
     * Live data to hold the defaults.
     */
    private final LiveData<List<Preset>> mDefaults;

    /**
     * Live data to hold the customs.
     */
    private final LiveData<List<Preset>> mCustoms;

    /**
     * Create an instance of {@link PresetViewModel}.
     *
     * @param application The application to be used in this view model.
     */
    public PresetViewModel(@NonNull Application application) {
        // The application is passed through so the repository can open the database without
        // holding an activity.
        super(application);

        mRepository = new ThemeRepository(application);

        // Starts at true so both lists load as soon as they are observed. Only changes to this
        // value matter, never its content.
        mFilter = new MutableLiveData<>(true);

        // switchMap calls loadDefaults again on each filter change and swaps in the new source.
        // The Boolean passed in is ignored.
        mDefaults = Transformations.switchMap(mFilter,
                input -> {
                    return loadDefaults(input);
                });

        mCustoms = Transformations.switchMap(mFilter,
                input -> {
                    return loadCustoms(input);
                });
    }

    /**
     * Load default presets from the database.
     *
     * @param filter The current filter value, not used.
     *
     * @return The preset {@link LiveData}.
     */
    private LiveData<List<Preset>> loadDefaults(Boolean filter) {
        // Type 0 rows are the defaults seeded by ThemeDatabase. Type 1 rows are user customs.
        return mRepository.getPresetByType(0);
    }

    /**
     * Load custom presets from the database.
     *
     * @param filter The current filter value, not used.
     *
     * @return The preset {@link LiveData}.
     */
    private LiveData<List<Preset>> loadCustoms(Boolean filter) {
        return mRepository.getPresetByType(1);
    }

    public void delete(Preset preset) {
        mRepository.deletePreset(preset);
    }

    public LiveData<List<Preset>> getCustoms() {
        return mCustoms;
    }

    public LiveData<List<Preset>> getDefaults() {
        return mDefaults;
    }

    public void insert(Preset preset) {
        mRepository.insertPreset(preset);
    }

    /**
     * Refresh the presets.
     */
    public void refresh() {
        // Flipping the flag makes both switchMap sources fetch fresh LiveData. A null value
        // becomes true.
        mFilter.setValue(mFilter.getValue() == null || !mFilter.getValue());
    }

    public void update(Preset preset) {
        mRepository.updatePreset(preset);
    }

}
