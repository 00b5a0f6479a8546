package app.support.pages;

import android.view.View;

/**
 * Modes 0, 1 and any other map to actions -4, 2 and 3. Those are the app, day and night codes that
 * SettingsFragment.onThemeAction() tags for transitions.
 */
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
                SettingsFragment self = this.fragment;
                self.onThemeAction(-4,
                        self.appThemePreference.getTheme(),
                        self.appThemePreference.getThemePreview().getActionView());
                break;
            case 1:
                SettingsFragment self2 = this.fragment;
                self2.onThemeAction(2,
                        self2.dayThemePreference.getTheme(),
                        self2.dayThemePreference.getThemePreview().getActionView());
                break;
            default:
                SettingsFragment self3 = this.fragment;
                self3.onThemeAction(3,
                        self3.nightThemePreference.getTheme(),
                        self3.nightThemePreference.getThemePreview().getActionView());
                break;
        }
    }
}
