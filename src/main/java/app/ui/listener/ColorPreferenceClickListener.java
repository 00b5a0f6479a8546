package app.ui.listener;

import android.view.View;

import com.calranix.android.dynamic.support.setting.base.DynamicColorPreference;

import app.ui.ValueChangeListener;
import colorpicker.ColorPickerPopup;

/**
 * A listener class used to listen the preference click events.
 */
public final class ColorPreferenceClickListener implements View.OnClickListener {

    /**
     * Color preference instance.
     */
    public final DynamicColorPreference preference;

    /**
     * Preference popup title.
     */
    public final CharSequence title;

    /**
     * Color picker popup instance.
     */
    public final ColorPickerPopup picker;

    /**
     * Preference color.
     */
    public final int color;

    /**
     * Value change listener.
     */
    public final ValueChangeListener colorListener;

    /**
     * Default constructor to initialize the preference instance.
     *
     * @param preference The color preference instance.
     * @param title The popup title.
     * @param picker The color picker popup instance.
     * @param color The color for the preference.
     * @param colorListener The color change listener.
     */
    public ColorPreferenceClickListener(DynamicColorPreference preference,
            CharSequence title, ColorPickerPopup picker, int color,
            ValueChangeListener colorListener) {
        this.preference = preference;
        this.title = title;
        this.picker = picker;
        this.color = color;
        this.colorListener = colorListener;
    }

    @Override
    public final void onClick(View view) {
        // With a prompt listener set, the click opens nothing. color is fixed at construction, so
        // a later change to the preference's color is not reflected here.
        if (preference.getOnPromptListener() != null) {
            preference.getOnPromptListener().getClass();
        } else {
            DynamicColorPreference.showColorPicker(preference, title, picker.colors,
                    color, colorListener);
        }
    }
}
