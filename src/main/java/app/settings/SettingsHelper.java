/*
 * Static helpers for backups. They look up the night theme setting, build a multi-line text
 * describing where and when a backup was made, and restore a backup by delegating to AppUtils.
 */
package app.settings;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import app.util.AppUtils;

/**
 * Backup info text and restore of the settings of a backup.
 */
public final class SettingsHelper {

    /** The night theme setting ("1" follows the system). */
    public static String getAppTheme() {
        return AppUtils.getAppThemeNightAlt();
    }

    /** App, version, date and device of a backup. */
    public static String getBackupInfo(Context context) {
        // Five lines: app label, package name, version code, the current date and time in the
        // default locale's format, and manufacturer, model and SDK level.
        return AppUtils.getAppLabel(context) + "\n" + context.getPackageName() + "\n"
                + AppUtils.getVersionCode(context) + "\n"
                + DateFormat.getDateTimeInstance().format(new Date()) + "\n"
                + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.VERSION.SDK_INT + ")";
    }

    /** Restores the preferences and the database files of the backup folder. */
    public static boolean restoreSettings(Context context, File directory) {
        // The boolean is whatever AppUtils.restorePreferences reports.
        return AppUtils.restorePreferences(context, directory);
    }
}
