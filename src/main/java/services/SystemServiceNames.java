/*
 * Fixed lookup from a system service manager class to the service name string that
 * Context.getSystemService(String) expects. It is filled once when the class loads and read
 * through the public map.
 */
package services;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

/** Names of the system services by their class, for platforms without the class lookup. */
public final class SystemServiceNames {
    /**
     * A class that is not among the fourteen keys gets null from get, so callers need their own
     * fallback.
     */
    public static final HashMap<Class<?>, String> map = new HashMap<>();

    static {
        // Each key is a manager class and each value is the matching Context constant, for example
        // ConnectivityManager.class to Context.CONNECTIVITY_SERVICE.
        map.put(ActivityManager.class, Context.ACTIVITY_SERVICE);
        map.put(AlarmManager.class, Context.ALARM_SERVICE);
        map.put(NotificationManager.class, Context.NOTIFICATION_SERVICE);
        map.put(UiModeManager.class, Context.UI_MODE_SERVICE);
        map.put(WallpaperManager.class, Context.WALLPAPER_SERVICE);
        map.put(ClipboardManager.class, Context.CLIPBOARD_SERVICE);
        map.put(LauncherApps.class, Context.LAUNCHER_APPS_SERVICE);
        map.put(DisplayManager.class, Context.DISPLAY_SERVICE);
        map.put(LocationManager.class, Context.LOCATION_SERVICE);
        map.put(ConnectivityManager.class, Context.CONNECTIVITY_SERVICE);
        map.put(PowerManager.class, Context.POWER_SERVICE);
        map.put(Vibrator.class, Context.VIBRATOR_SERVICE);
        map.put(WindowManager.class, Context.WINDOW_SERVICE);
        map.put(InputMethodManager.class, Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Private constructor: the class is used only through its static map.
     */
    private SystemServiceNames() {
    }
}
