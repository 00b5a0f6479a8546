/*
 * Spinner preference that reflects a stored support flag. While the flag is true it shows the
 * normal description and no action button. Otherwise it shows a not supported description and a
 * reset button handled by ActionClickListener. Only changes to that same flag trigger update
 * again.
 */
package com.calranix.theme.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.calranix.android.dynamic.support.setting.base.DynamicSpinnerPreference;
import com.calranix.theme.R;

import app.adapter.DispatchAdapter;

import app.preferences.AppPreferences;

import listener.ActionClickListener;

/**
 * Spinner preference for the system theme, offering a reset while it is not supported.
 */
public class ThemeSystemPreference extends DynamicSpinnerPreference {

    public ThemeSystemPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void update() {
        super.update();

        DispatchAdapter.getInstance();
        // The flag defaults to true, so with nothing stored the preference shows the supported
        // state.
        if (AppPreferences.getInstance().load(null,
                "pref_settings_system_theme_supported", true)) {
            setDescription(getContext().getString(R.string.theme_system_desc), false);
            setActionButton(null,
                    null, false);
        } else {
            setDescription(getContext().getString(R.string.theme_system_not_supported), false);
            // The reset button exists only in the unsupported state; the supported branch clears
            // it by passing nulls.
            setActionButton(getContext().getString(R.string.ads_reset),
                    new ActionClickListener(1), false);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        // A switch on a null String throws, so a null key returns after the base handling.
        if (key == null) {
            return;
        }

        switch (key) {
            // Other keys are ignored, so the description only changes when this flag is written.
            case "pref_settings_system_theme_supported":
                update();
                break;
        }
    }
}
