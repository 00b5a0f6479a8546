/*
 * Handles two kinds of broadcast. For the dynamic theme action, data is decoded into a
 * DynamicAppTheme only when the stored dynamic theme setting is "-3" or "2", and the value extra
 * is kept only when that setting is "-3" or "1". The theme extra then decides whether these
 * results are saved as the day or night preference or applied as the app theme. Widget broadcasts,
 * matched by action or by an app widget id extra, stop early on an invalid id and change nothing.
 */
package com.calranix.theme.receiver;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;

import files.ThemeFileUtils;
import app.preferences.AppPreferences;

/**
 * A {@link BroadcastReceiver} to handle the dynamic theme intent sent by other apps with the
 * theme, value and data extras.
 *
 * Based upon the theme extra and the current dynamic theme setting, the received theme is
 * saved for the day, night or the default app theme.
 */
public class ThemeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent == null) {
            return;
        }

        if ("com.example.theme.intent.action.DYNAMIC_THEME".equals(intent.getAction())) {
            // At least one of the theme or data extras must be present; a value extra on its own
            // is not enough.
            if (!intent.hasExtra("adt_extra_theme") && !intent.hasExtra(
                    "adt_extra_data")) {
                return;
            }

            String theme = intent.getStringExtra("adt_extra_theme");
            String themeValue = intent.getStringExtra("adt_extra_value");
            String data = intent.getStringExtra("adt_extra_data");
            DynamicAppTheme dynamicAppTheme = null;

            // The setting is read with "-3" as its default, so decoded data is accepted when
            // nothing has been stored.
            if (data != null
                    && ("-3".equals(
                            AppPreferences.getInstance().load("pref_settings_dynamic_theme",
                                    "-3"))
                            || "2".equals(
                                    AppPreferences.getInstance().load("pref_settings_dynamic_theme",
                                    "-3")))) {
                // Any failure while decoding or building the theme leaves dynamicAppTheme null, so
                // a bad payload is skipped instead of throwing out of the receiver.
                try {
                    String base64 = ThemeFileUtils.decodeData(data);
                    if (base64 != null) {
                        dynamicAppTheme = new DynamicAppTheme(base64);
                    }
                } catch (Exception ignored) {
                }
            }

            // The value survives only for settings "-3" and "1". With "2", data is applied but the
            // value is dropped; with "1" it is the reverse; with "-3" both are kept.
            if (!"-3".equals(
                    AppPreferences.getInstance().load("pref_settings_dynamic_theme", "-3"))
                    && !"1".equals(
                    AppPreferences.getInstance().load("pref_settings_dynamic_theme", "-3"))) {
                themeValue = null;
            }

            if (theme != null) {
                // Theme "2" saves only the decoded theme as the day theme. "3" saves both value
                // and theme for night, and "-4" applies both to the app. Any other theme string
                // does nothing.
                switch (theme) {
                    case "2":
                        if (dynamicAppTheme != null) {
                            AppPreferences.getInstance().save(null,
                                    "pref_settings_app_theme_day", dynamicAppTheme.toJsonString());
                        }
                        break;
                    case "3":
                        if (themeValue != null) {
                            AppPreferences.getInstance().save(null,
                                    "pref_settings_app_theme_night_alt", themeValue);
                        }
                        if (dynamicAppTheme != null) {
                            AppPreferences.getInstance().save(null,
                                    "pref_settings_app_theme_night", dynamicAppTheme.toJsonString());
                        }
                        break;
                    case "-4":
                        if (themeValue != null) {
                            // setAppThemeAlt runs before setAppTheme, in the same order as the
                            // branch without a theme extra.
                            AppUtils.setAppThemeAlt(themeValue);
                        }
                        if (dynamicAppTheme != null) {
                            AppUtils.setAppTheme(dynamicAppTheme.toJsonString(), false);
                        }
                        break;
                }
            } else {
                // Without a theme extra, value and data are applied as the current app theme,
                // exactly as for theme "-4".
                if (themeValue != null) {
                    AppUtils.setAppThemeAlt(themeValue);
                }
                if (dynamicAppTheme != null) {
                    AppUtils.setAppTheme(dynamicAppTheme.toJsonString(), false);
                }
            }
        } else if ("com.example.theme.intent.action.APP_WIDGET".equals(intent.getAction())
                || intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);

            // INVALID_APPWIDGET_ID is also the default when the extra is absent, so a missing id
            // and an explicitly invalid one both stop here.
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                return;
            }

            // The widget extras are read but not applied.
            intent.getStringExtra("adt_extra_prefs");
            intent.getStringExtra("adt_extra_theme");
        }
    }
}
