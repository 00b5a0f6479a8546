/*
 * Maps a theme editor request code to a theme preference key and stores the returned theme there;
 * other codes are ignored.
 */
package dispatch;

import android.app.Activity;
import android.content.Intent;

import app.preferences.AppPreferences;

/** Saves the theme returned by the theme editor into the preference of its request code. */
public final class ResultRunnable implements Runnable {

    public final int requestCode;
    public final Intent data;

    public ResultRunnable(Activity activity, int requestCode, Intent data, int kind) {
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void run() {
        String key;
        // Codes 0, 1, 2 and 5 select the app, day, night and wallpaper keys; for example, code 2
        // writes the night key.
        switch (requestCode) {
            case 0: key = "pref_settings_app_theme"; break;
            case 1: key = "pref_settings_app_theme_day"; break;
            case 2: key = "pref_settings_app_theme_night"; break;
            case 5: key = "pref_settings_wallpaper_theme"; break;
            default: return;
        }
        String theme = data.getStringExtra("com.calranix.android.dynamic.support.intent.extra.THEME");
        // A missing extra leaves the stored preference unchanged; data must not be null for a
        // handled code.
        if (theme != null) {
            AppPreferences.getInstance().save(null, key, theme);
        }
    }
}
