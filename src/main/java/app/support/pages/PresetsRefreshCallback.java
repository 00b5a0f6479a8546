package app.support.pages;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calranix.theme.room.Preset;

/**
 * Saves the copy made in the theme editor as a custom preset; run as the refresh action of the
 * presets list it reloads the presets.
 */
public final class PresetsRefreshCallback implements ActivityResultCallback<ActivityResult>,
        Runnable {

    public final ThemesFragment fragment;

    public PresetsRefreshCallback(ThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        String theme = result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                ? null : result.getData().getStringExtra(
                        "com.calranix.android.dynamic.support.intent.extra.THEME");
        Preset preset = fragment.currentPreset;
        if (theme != null && preset != null && fragment.presetViewModel != null) {
            fragment.presetViewModel.insert(new Preset(theme, preset.getTheme(), 1));
        }
    }

    @Override
    public void run() {
        fragment.refreshPresets();
    }
}
