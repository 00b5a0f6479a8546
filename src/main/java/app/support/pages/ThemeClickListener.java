/*
 * Turns a click on one of SettingsFragment's theme preferences into an onThemeAction call, passing
 * that preference's current theme and its preview's action view as the anchor. Mode 0 sends action
 * -4 for the app theme, mode 1 sends 2 for day, and any other mode sends 3 for night.
 */
package app.support.pages;

import android.view.View;

public final class ThemeClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;

    public ThemeClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                fragment.onThemeAction(-4,
                        fragment.appThemePreference.getTheme(),
                        fragment.appThemePreference.getThemePreview().getActionView());
                break;
            case 1:
                fragment.onThemeAction(2,
                        fragment.dayThemePreference.getTheme(),
                        fragment.dayThemePreference.getThemePreview().getActionView());
                break;
            default:
                fragment.onThemeAction(3,
                        fragment.nightThemePreference.getTheme(),
                        fragment.nightThemePreference.getThemePreview().getActionView());
                break;
        }
    }
}
