/*
 * Drives the settings screen's app, day and night theme preferences and keeps them consistent with
 * the stored theme choice. onViewCreated looks up the preference views and wires
 * ThemeClickListener instances in modes 0, 1 and 2, which call back into onThemeAction.
 * onThemeAction marks one action view for the shared-element transition before handing off to
 * ThemePreviewFragment. refreshPreferences enables or disables the day and night entries from
 * AppUtils.getAppThemeAlt(), and runs on every onResume() and whenever one of the app theme keys
 * changes. All view fields are null until onViewCreated runs, so the other methods depend on that
 * call having happened first.
 */
package app.support.pages;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.AppHub;
import app.adapter.DispatchAdapter;
import app.adapter.ThemeDefaults;
import app.listener.DefaultListener;
import app.util.AppUtils;
import app.work.DrawableUtils;
import com.calranix.android.dynamic.support.setting.base.DynamicCheckPreference;
import com.calranix.android.dynamic.support.setting.base.DynamicSliderPreference;
import com.calranix.android.dynamic.support.setting.base.DynamicSpinnerPreference;
import com.calranix.android.dynamic.support.setting.theme.base.DynamicThemePreference;
import com.calranix.theme.R;
import app.preferences.AppPreferences;
import app.message.MessageUtils;

/**
 * Settings {@link ThemePreviewFragment} to handle the theme actions.
 */
public class SettingsFragment extends ThemePreviewFragment {

    /**
     * Dynamic theme preference.
     */
    public DynamicSpinnerPreference dynamicThemeSpinner;

    /**
     * Theme preferences.
     */
    public DynamicThemePreference appThemePreference, dayThemePreference, nightThemePreference;

    /**
     * Apps theme preference.
     */
    public DynamicCheckPreference appsThemePreference;

    /**
     * System theme preference.
     */
    public DynamicSpinnerPreference systemThemeSpinner;

    /**
     * Anchor types 0, 1 and 2 match the ThemeClickListener modes for the app, day and night
     * preferences. Each looks up the icon id inside that preference's theme preview, and any other
     * type falls back to the base class.
     */
    @Override
    public final View getSharedElementView(int anchorType, int number, String descArg, int icon) {
        switch (anchorType) {
            case 0:
                return MessageUtils.findViewById(icon, appThemePreference.getThemePreview());
            case 1:
                return MessageUtils.findViewById(icon, dayThemePreference.getThemePreview());
            case 2:
                return MessageUtils.findViewById(icon, nightThemePreference.getThemePreview());
            default:
                return super.getSharedElementView(anchorType, number, descArg, icon);
        }
    }

    /**
     * Reports true, so this fragment counts as listening to preference changes;
     * onSharedPreferenceChanged below handles them.
     */
    @Override
    public final boolean listensToPreferenceChanges() {
        return true;
    }

    @Override
    public final void onThemeAction(int action, String theme, View anchor) {
        // All three action views lose their transition name first, so at most one view carries the
        // shared name after the switch. An action outside 2, 3 and -4 leaves all three cleared.
        MessageUtils.setTransitionName(appThemePreference.getActionView(), null);
        MessageUtils.setTransitionName(dayThemePreference.getActionView(), null);
        MessageUtils.setTransitionName(nightThemePreference.getActionView(), null);

        switch (action) {
            case 2:
                MessageUtils.setTransitionName(dayThemePreference.getActionView(),
                        "ads_name:theme_preview:action");
                break;
            case 3:
                MessageUtils.setTransitionName(nightThemePreference.getActionView(),
                        "ads_name:theme_preview:action");
                break;
            case -4:
                MessageUtils.setTransitionName(appThemePreference.getActionView(),
                        "ads_name:theme_preview:action");
                break;
        }

        // The base class forwards the action to the host activity only after the transition name
        // is in place.
        super.onThemeAction(action, theme, anchor);
    }

    /**
     * Refresh the preferences according to the selected properties.
     */
    public final void refreshPreferences() {
        // Maps the alternate app theme value to which of the day and night entries stay usable.
        // For example, "2" keeps only the day entry and labels it always, while "3" does the same
        // for night. A null value would make this String switch throw NullPointerException.
        switch (AppUtils.getAppThemeAlt()) {
            case "-2":
                appThemePreference.setThemePreviewEnabled(true);
                dayThemePreference.setEnabled(false);
                nightThemePreference.setEnabled(false);
                dayThemePreference.setValueString(getString(R.string.ads_disabled));
                nightThemePreference.setValueString(getString(R.string.ads_disabled));
                break;
            case "3":
                appThemePreference.setThemePreviewEnabled(false);
                dayThemePreference.setEnabled(false);
                nightThemePreference.setEnabled(true);
                dayThemePreference.setValueString(getString(R.string.ads_disabled));
                nightThemePreference.setValueString(getString(R.string.ads_theme_entry_always));

                // The night entry stays enabled as a preference, but its inner preference view is
                // disabled while it shows the always label.
                MessageUtils.setEnabled(nightThemePreference.getPreferenceView(), false);
                break;
            case "2":
                appThemePreference.setThemePreviewEnabled(false);
                dayThemePreference.setEnabled(true);
                nightThemePreference.setEnabled(false);
                dayThemePreference.setValueString(getString(R.string.ads_theme_entry_always));
                nightThemePreference.setValueString(getString(R.string.ads_disabled));
                break;
            // Any other value enables both entries. Day shows the auto label and night recomputes
            // its own value through update().
            default:
                appThemePreference.setThemePreviewEnabled(false);
                dayThemePreference.setEnabled(true);
                nightThemePreference.setEnabled(true);
                dayThemePreference.setValueString(getString(R.string.ads_theme_entry_auto));
                nightThemePreference.update();

                // Re-enables the night preference view that the "3" branch disables, so leaving
                // that mode restores it.
                MessageUtils.setEnabled(nightThemePreference.getPreferenceView(), true);
                break;
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Passing false leaves attaching the inflated view to the framework, which adds it to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, root, false);
    }

    @Override
    public final void onSharedPreferenceChanged(@NonNull SharedPreferences sharedPreferences,
                                                @Nullable String key) {
        // A null key matches no case, and returning first keeps the String switch from throwing.
        if (key == null) {
            return;
        }
        switch (key) {
            case "pref_settings_app_theme":
            case "pref_settings_app_theme_day":
            case "pref_settings_app_theme_night":
            case "pref_settings_app_theme_alt":
            case "pref_settings_app_theme_night_alt":
                // Any of these five app theme keys can change which entries are usable, so the
                // whole set is refreshed.
                refreshPreferences();
                break;
            case "pref_settings_toast_theme":
                AppHub hub = AppHub.getInstance();
                DispatchAdapter.getInstance();
                // The toast reflects the stored flag, read with a default of true, so an unset
                // preference reports the themed message.
                int message = AppPreferences.getInstance().getBoolean(null,
                        "pref_settings_toast_theme", true)
                        ? R.string.ads_theme_toast_themed
                        : R.string.ads_theme_toast_default;
                Context context = hub.context;
                hub.showToast(context.getString(message),
                        DrawableUtils.getDrawable(context, R.drawable.ic_app_small));
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // refreshPreferences runs before the spinner and check updates, and all four calls rely on
        // onViewCreated having assigned the fields.
        refreshPreferences();

        dynamicThemeSpinner.update();
        appsThemePreference.update();
        systemThemeSpinner.update();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dynamicThemeSpinner = view.findViewById(R.id.pref_dynamic_theme);
        appThemePreference = view.findViewById(R.id.pref_app_theme);
        dayThemePreference = view.findViewById(R.id.pref_app_theme_day);
        nightThemePreference = view.findViewById(R.id.pref_app_theme_night);
        systemThemeSpinner = view.findViewById(R.id.pref_system_theme);
        appsThemePreference = view.findViewById(R.id.pref_apps_theme);

        // Below API 25 the tile header and tile card are hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            MessageUtils.setVisibility(View.GONE,
                    view.findViewById(R.id.settings_tile_header));
            MessageUtils.setVisibility(View.GONE,
                    view.findViewById(R.id.settings_tile_card));
        }

        // Each theme preference gets its default from ThemeDefaults: the general app theme, the
        // light one for day and the dark one for night.
        appThemePreference.setDefaultTheme(ThemeDefaults.appTheme);
        dayThemePreference.setDefaultTheme(ThemeDefaults.lightAppTheme);
        nightThemePreference.setDefaultTheme(ThemeDefaults.darkAppTheme);

        // Modes 0, 1 and 2 make ThemeClickListener send actions -4, 2 and 3, which onThemeAction
        // uses to pick the view that receives the transition name.
        appThemePreference.setOnThemeClickListener(new ThemeClickListener(this, 0));
        dayThemePreference.setOnThemeClickListener(new ThemeClickListener(this, 1));
        // Only the night preference gets a DefaultListener as its prompt listener, and it is set
        // before the click listener.
        nightThemePreference.setOnPromptListener(new DefaultListener());
        nightThemePreference.setOnThemeClickListener(new ThemeClickListener(this, 2));

        ((DynamicSliderPreference) view.findViewById(R.id.pref_theme_presets))
                .setDynamicSliderResolver(new PresetSliderResolver(this, 0));
    }
}
