/*
 * Writes a theme string to one of two preference keys: the app theme key when app is true,
 * otherwise the wallpaper theme key.
 */
package common;

import app.preferences.AppPreferences;

/** Hands a theme from the presets to the app: as the app theme or as the wallpaper theme. */
public final class ThemeExport {

    private ThemeExport() {
    }

    public static void export(String theme, boolean app) {
        AppPreferences.getInstance().save(null,
                app ? "pref_settings_app_theme" : "pref_settings_wallpaper_theme", theme);
    }
}
