/*
 * Receives slider color events for the presets preference in SettingsFragment, which builds it
 * with itself as the listener and mode 0. Each of the three callbacks switches on mode with only a
 * default branch, so for every mode they return without acting, and the private preset and
 * selection hooks have empty bodies.
 */
package app.support.pages;

import android.content.SharedPreferences;

import app.slider.SliderView;
import app.ui.ColorListener;

public final class PresetSliderResolver implements ColorListener {
    /**
     * Chooses the branch in each callback; it is set once in the constructor and never changes.
     */
    public final int mode;
    public final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public PresetSliderResolver(SharedPreferences.OnSharedPreferenceChangeListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onColorAdded(SliderView color) {
        switch (this.mode) {
            default:
                break;
        }
    }

    @Override
    public final void onColorChanged(SliderView color, boolean fromUser) {
        switch (this.mode) {
            default:
                break;
        }
    }

    @Override
    public final void onColorRemoved(SliderView color) {
        switch (this.mode) {
            default:
                break;
        }
    }

    private final void onPresetStart(SliderView colorItem) {
    }

    private final void onPresetUpdate(SliderView colorItem) {
    }

    private final void onPresetEnd(SliderView colorItem) {
    }

    private final void onPresetStop(SliderView colorItem) {
    }

    private final void onSelectionChanged(SliderView colorItem, boolean fromUser) {
    }

    private final void onSelectionFlagChanged(SliderView colorItem, boolean selected) {
    }
}
