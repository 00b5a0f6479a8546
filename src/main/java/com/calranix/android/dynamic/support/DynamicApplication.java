/*
 * Application base that runs every activity in the app locale and theme and applies them again
 * when they change. The locale is applied to the base context in attachBaseContext and kept in
 * context. Each activity is localized and themed just before it is created, and its style is
 * recorded in themes. Configuration, preference and theme changes flow through
 * onContextOrThemeChanged, guarded by changing, into reapplyTheme, which recreates the activities
 * whose recorded style no longer matches. Subclasses supply the theme, locale and setup hooks.
 */
package com.calranix.android.dynamic.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import theme.ThemeData;
import theme.ThemeManager;

/**
 * Dynamic theme application: applies the locale and the app theme to every activity and calls
 * the subclass hooks when the app starts and when the configuration or the theme changes.
 */
public abstract class DynamicApplication extends Application
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        Application.ActivityLifecycleCallbacks {

    /**
     * Context with the app locale applied.
     */
    public Context context;

    /**
     * Last known configuration to detect the locale, font and night mode changes.
     */
    public Configuration configuration;

    /**
     * Live activities with the theme style they were created with.
     */
    public final Map<Activity, Integer> themes = new WeakHashMap<>();

    /**
     * {@code true} while a change is reported, so the theme is applied only once.
     */
    public boolean changing;

    @Override
    public void attachBaseContext(Context base) {
        // This runs before onCreate, so getSelectedLocale and getSupportedLocales are called
        // before createInstances has built anything.
        super.attachBaseContext(localize(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = localize(getBaseContext());
        // Kept as a copy so that onConfigurationChanged compares against the values seen at that
        // time.
        configuration = new Configuration(getResources().getConfiguration());
        // The singletons come first so that the listeners and hooks registered below can read
        // them.
        createInstances();
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
        registerActivityLifecycleCallbacks(this);
        onInitialize();
        setupTheme();
    }

    /**
     * Creates the singletons read by the app before {@link #onInitialize()}.
     */
    public abstract void createInstances();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The snapshot is replaced right after the diff, so each change is reported once, against
        // the previous state.
        int diff = configuration.diff(newConfig);
        configuration = new Configuration(newConfig);
        boolean contextChanged = (diff & (ActivityInfo.CONFIG_LOCALE
                | ActivityInfo.CONFIG_FONT_SCALE | ActivityInfo.CONFIG_DENSITY)) != 0;
        // Example: switching only night mode sets just CONFIG_UI_MODE, which gives
        // onContextOrThemeChanged(false, true) without rebuilding the context.
        boolean themeChanged = (diff & ActivityInfo.CONFIG_UI_MODE) != 0;
        if (contextChanged) {
            context = localize(getBaseContext());
        }
        if (contextChanged || themeChanged) {
            onContextOrThemeChanged(contextChanged, themeChanged);
        }
    }

    /**
     * Returns the context with the locale applied.
     */
    public Context getLocalizedContext() {
        // Until onCreate sets context, the app itself is returned.
        return context != null ? context : this;
    }

    public Context getContext() {
        return getLocalizedContext();
    }

    /**
     * Wraps the context in the app locale.
     */
    public Context localize(Context base) {
        // Works on a copy, so the configuration of the base context is left as it was.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLocale());
        return base.createConfigurationContext(config);
    }

    /**
     * Locale returned by {@link #getSelectedLocale()}, or the system one, when the app supports its language;
     * English otherwise.
     */
    public Locale getLocale() {
        Locale locale = getSelectedLocale();
        locale = locale != null ? locale : Locale.getDefault();
        String[] supported = getSupportedLocales();
        // An exact tag match or a null list keeps the locale; for example, with supported {"de",
        // "en"}, de_DE fails the tag test but passes on its language and is kept, while fr_FR
        // falls back to English.
        if (supported == null || Arrays.asList(supported).contains(locale.toString())) {
            return locale;
        }
        return Arrays.asList(supported).contains(locale.getLanguage()) ? locale : Locale.ENGLISH;
    }

    /**
     * Theme style of the current app theme, or of type 10 without one.
     */
    public int getThemeRes() {
        ThemeData theme = getCurrentTheme();
        // Without a current theme the int overload decides, and its base version returns 0.
        return theme != null ? getThemeRes(theme) : getThemeRes(10);
    }

    /**
     * Applies the locale to the activity and, when it uses the app theme, the current theme
     * before it creates its views.
     */
    public void applyTheme(Activity activity) {
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(getLocale());
        activity.getResources().updateConfiguration(config,
                activity.getResources().getDisplayMetrics());
        int theme;
        try {
            theme = getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme;
        } catch (PackageManager.NameNotFoundException e) {
            // A component that cannot be resolved counts as having no theme of its own.
            theme = 0;
        }
        // Activities whose own manifest theme differs from the app's are left alone and never
        // recorded, so reapplyTheme never recreates them.
        if (theme != 0 && theme != getApplicationInfo().theme) {
            return;
        }
        int style = getThemeRes();
        // The style is recorded even when it is 0, so reapplyTheme can later compare it with the
        // current style.
        themes.put(activity, style);
        if (style != 0) {
            activity.setTheme(style);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        applyTheme(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Before Android 10 onActivityPreCreated is not called, so the theme is applied here
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            applyTheme(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) {
        // Tells the theme manager which activity is in front.
        ThemeManager.getInstance().setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The weak map would also drop the activity once it is collected; removing it here keeps
        // destroyed activities out of reapplyTheme.
        themes.remove(activity);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the locale key rebuilds the context; open activities keep their resources until
        // they are recreated.
        if ("pref_settings_locale".equals(key)) {
            context = localize(getBaseContext());
        }
    }

    /**
     * Called once the app is created, before {@link #setupTheme()}.
     */
    public void onInitialize() { }

    /**
     * Called after {@link #onInitialize()} to apply the theme for the first time.
     */
    public abstract void setupTheme();

    /**
     * Called when the context (locale, font, density), the night mode or the app theme changes;
     * applies the theme unless {@link #reapplyTheme(boolean)} reports it.
     */
    public void onContextOrThemeChanged(boolean contextChanged, boolean themeChanged) {
        // A change reported while another is being handled is dropped, so nested calls apply the
        // theme only once.
        if (changing) {
            return;
        }
        changing = true;
        try {
            reapplyTheme(contextChanged);
        } finally {
            changing = false;
        }
    }

    /**
     * Called to apply the theme again; recreates the activities when asked. Outside
     * {@link #onContextOrThemeChanged(boolean, boolean)} it reports the theme change to it.
     */
    public void reapplyTheme(boolean recreate) {
        // Iterates a copy of the keys, since recreate and the lifecycle callbacks may change the
        // map during the loop.
        for (Activity activity : new ArrayList<>(themes.keySet())) {
            Integer style = themes.get(activity);
            // Example: an activity recorded with style 5 is recreated when getThemeRes() now gives
            // 7, and every activity is recreated when recreate is true.
            if (recreate || style == null || style != getThemeRes()) {
                activity.recreate();
            }
        }
        // With changing set, the base onContextOrThemeChanged returns at once, so this report
        // reaches only an override that acts before that check.
        if (!changing) {
            changing = true;
            try {
                onContextOrThemeChanged(false, true);
            } finally {
                changing = false;
            }
        }
    }

    /**
     * Theme style for the theme data.
     */
    public abstract int getThemeRes(ThemeData themeData);

    /**
     * Theme style for the theme type; 0 keeps the activity theme.
     */
    public int getThemeRes(int type) {
        return 0;
    }

    /**
     * Current app theme, or null to use {@link #getThemeRes(int)}.
     */
    public abstract ThemeData getCurrentTheme();

    /**
     * Locale selected by the user, null for the system locale.
     */
    public abstract Locale getSelectedLocale();

    /**
     * Supported locales, null for all.
     */
    public abstract String[] getSupportedLocales();

    public abstract boolean isDynamicMode();

    public abstract boolean e();

    public abstract boolean Q();

    /**
     * {@code true} to use the dynamic colours on Android 12 and above.
     */
    public boolean isDynamicColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (e() || Q());
    }

    public abstract boolean isDarkThemeMode();

    public abstract boolean isNavigationBarTheme();
}
