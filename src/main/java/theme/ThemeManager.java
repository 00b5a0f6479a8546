/*
 * Process-wide singleton holding theme state: power-save and dynamic flags, the last wallpaper
 * colours, and a weak reference to the activity to recreate. It is built from the ContextUtils
 * context and registers a receiver for power-save and wallpaper-change broadcasts. The setters
 * route through update, which skips an unforced refresh while loading; refresh posts the recreate
 * to the main thread. Static helpers turn theme strings into DynamicAppTheme or
 * DynamicWidgetTheme, returning null when parsing fails.
 */
package theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.EditText;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.model.DynamicWidgetTheme;
import com.calranix.android.dynamic.theme.DynamicColors;

import com.google.android.gms.internal.play_billing.v1_2;

import java.lang.ref.WeakReference;

import app.adapter.DispatchAdapter;
import app.core.SystemEventReceiver;
import app.preferences.AppPreferences;
import app.util.AppUtils;
import support.ContextUtils;

/**
 * Current app theme, dynamic (wallpaper) colours and the activity to refresh when they change.
 */
public class ThemeManager {

    public interface ContextSource {
        Context getContext();
    }

    public interface Controller {
        String getUrl();
    }

    public interface WallpaperSource {
        DynamicColors read();
    }

    private static ThemeManager instance;

    /**
     * Main-looper handler, so recreate always runs on the UI thread whatever thread called
     * refresh.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Method reference, so the context is read at each call instead of being captured once.
     */
    public final ContextSource contextSource = ContextUtils::getContext;

    public final Controller controller =
            () -> "https://play.google.com/store/apps/details?id=com.example.theme";

    /**
     * Each read queries the wallpaper anew; it never returns the colors field.
     */
    public final WallpaperSource wallpaperSource = this::readWallpaperColors;

    public Class<?> previewActivity;

    /**
     * Stays null when the manager was built without a context; getInstance uses that to build the
     * manager again.
     */
    public PowerManager powerManager;


    public boolean powerSaveMode;

    public boolean dynamicColor;

    public boolean dynamicMode;

    public boolean loading;

    private DynamicColors colors = new DynamicColors();

    /**
     * Weak, so a closed activity can be collected; it starts empty, so refresh does nothing until
     * setActivity runs.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    private ThemeManager(Context context) {
        // A null context leaves powerManager null and registers no receiver, so the next
        // getInstance call builds the manager again.
        if (context == null) {
            return;
        }
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        powerSaveMode = powerManager != null && powerManager.isPowerSaveMode();
        IntentFilter filter = new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        // From API 33 a receiver registered at runtime must state whether it is exported; system
        // broadcasts such as these still reach a NOT_EXPORTED receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(new SystemEventReceiver(1, this), filter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new SystemEventReceiver(1, this), filter);
        }
    }

    public static synchronized ThemeManager getInstance() {
        // Also rebuilds when the earlier instance has no powerManager, for example one made before
        // ContextUtils held a context.
        if (instance == null || instance.powerManager == null) {
            instance = new ThemeManager(ContextUtils.getContext());
        }
        return instance;
    }

    /** The theme listener: a {@link DispatchAdapter} over this manager (type 8), made once. */
    public Object getThemeListener() {
        // Made on first use and then reused by this manager.
        if (themeListener == null) {
            themeListener = new DispatchAdapter(this);
        }
        return themeListener;
    }

    private DispatchAdapter themeListener;

    /**
     * Returns the same object as getThemeListener.
     */
    public Object getAdapter() {
        return getThemeListener();
    }

    /** The saved app theme, typed with the current day/night mode when {@code dayNight}. */
    public DynamicAppTheme getTheme(boolean dayNight) {
        // A null from AppUtils, meaning no saved theme, falls back to a new default theme.
        DynamicAppTheme theme = AppUtils.getAppTheme(dayNight);
        if (theme == null) {
            theme = getDefaultAppTheme(dayNight);
        } else if (dayNight) {
            // Only a saved theme has its type overwritten here; the default gets its type when it
            // is created.
            theme.setType(AppUtils.getDayNightMode());
        }
        return theme;
    }

    public DynamicAppTheme getDefaultAppTheme(boolean dayNight) {
        return new DynamicAppTheme().setType(dayNight ? AppUtils.getDayNightMode() : -4);
    }

    public DynamicAppTheme parseAppTheme(String theme) {
        return parseTheme(theme);
    }

    /**
     * Parses as a widget theme and returns null when parsing fails.
     */
    public DynamicWidgetTheme parseWidgetTheme(String theme) {
        return getWallpaperTheme(theme);
    }

    /** Theme from JSON or a theme code, null when it does not parse. */
    public static DynamicAppTheme parseTheme(String theme) {
        try {
            // Null input returns null without parsing, and any constructor exception also returns
            // null, so callers cannot tell bad input from no input.
            return theme == null ? null : new DynamicAppTheme(theme);
        } catch (Exception e) {
            return null;
        }
    }

    public static DynamicAppTheme getAppTheme(String theme) {
        return parseTheme(theme);
    }

    public static DynamicWidgetTheme getWallpaperTheme(String theme) {
        try {
            return theme == null ? null : new DynamicWidgetTheme(theme);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decodes a theme code or JSON, throwing when it is not a theme. */
    public static DynamicAppTheme decodeTheme(String theme) throws Exception {
        // Unlike parseTheme, failures reach the caller, and null input becomes an
        // IllegalArgumentException.
        if (theme == null) {
            throw new IllegalArgumentException("No theme");
        }
        return new DynamicAppTheme(theme);
    }

    /** Asks for a theme code or JSON and saves it as the app theme. */
    public static void openThemeDialog(Activity activity) {
        EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Empty or unparsable input is dropped without notice and the dialog just
                    // closes.
                    DynamicAppTheme theme = parseTheme(input.getText().toString());
                    if (theme != null) {
                        // Saves the parsed theme's JSON, so a theme code typed in is stored as
                        // JSON.
                        AppPreferences.getInstance().save(null, "pref_settings_app_theme",
                                theme.toJsonString());
                    }
                }).show();
    }

    /** The colour pickers' recent colours, the one store {@code v1_2.Q} writes. */
    public DynamicColors getColorStore() {
        return v1_2.getRecentColors();
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** Recreates the current activity on the main thread. */
    public void refresh(boolean recreate, boolean force) {
        // The activity is read only when the posted task runs, so the one set at that moment is
        // the one recreated.
        handler.post(() -> {
            Activity current = activity.get();
            // refresh(false, false) recreates nothing, and either flag is enough; an activity that
            // is finishing is skipped.
            if (current != null && !current.isFinishing() && (recreate || force)) {
                current.recreate();
            }
        });
    }

    public void update(boolean force) {
        // While loading, only a forced update goes through; an unforced one is dropped, not
        // queued.
        if (!loading || force) {
            refresh(true, force);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setDynamicColor(boolean dynamicColor, boolean refresh) {
        this.dynamicColor = dynamicColor;
        // Fresh colours are read only when turning dynamic colour on; turning it off keeps the
        // last ones.
        if (dynamicColor) {
            colors = readWallpaperColors();
        }
        if (refresh) {
            // Calls refresh directly with recreate true, so this path ignores the loading flag.
            refresh(true, false);
        }
    }

    public void setDynamicMode(boolean dynamicMode) {
        // Setting the same value again does nothing.
        if (this.dynamicMode != dynamicMode) {
            this.dynamicMode = dynamicMode;
            update(false);
        }
    }

    public void setPowerSaveMode(boolean powerSaveMode) {
        this.powerSaveMode = powerSaveMode;
        // The flag is always stored, but a change triggers a refresh only in dynamic mode.
        if (dynamicMode) {
            update(false);
        }
    }

    public void applyWallpaper(DynamicColors colors, boolean force) {
        // Example: a forced call always replaces the colours; an unforced call whose colour map
        // equals the stored one is ignored, and null colours always are.
        if (colors != null && (force || !colors.originalColors.equals(this.colors.originalColors))) {
            this.colors = colors;
            // New colours are kept even with dynamic colour off, but only trigger a refresh when
            // it is on.
            if (dynamicColor) {
                update(force);
            }
        }
    }

    /** Colours the navigation bar with the theme when the setting asks for it. */
    public void refreshNavigationBar() {
        Activity current = activity.get();
        if (current != null) {
            // Reads the preference on each call; false or unset gives a black navigation bar.
            current.getWindow().setNavigationBarColor(AppPreferences.getInstance().getBoolean(
                    null, "pref_settings_navigation_bar_theme", false)
                    ? getTheme(true).getPrimaryColorDark() : Color.BLACK);
        }
    }

    /** Primary, secondary and tertiary wallpaper colours as keys 1, 2 and 3. */
    DynamicColors readWallpaperColors() {
        DynamicColors result = new DynamicColors();
        Context context = ContextUtils.getContext();
        // getWallpaperColors exists from API 27; below that, or without a context, the result is
        // an empty map.
        if (context != null && Build.VERSION.SDK_INT >= 27) {
            try {
                WallpaperColors wallpaper = WallpaperManager.getInstance(context)
                        .getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                if (wallpaper != null) {
                    // WallpaperColors always has a primary colour, so it is stored without a
                    // check; secondary and tertiary may be null.
                    result.originalColors.put(1, wallpaper.getPrimaryColor().toArgb());
                    if (wallpaper.getSecondaryColor() != null) {
                        result.originalColors.put(2, wallpaper.getSecondaryColor().toArgb());
                    }
                    if (wallpaper.getTertiaryColor() != null) {
                        result.originalColors.put(3, wallpaper.getTertiaryColor().toArgb());
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
