/*
 * Application class that turns stored preferences into the app's theme, locale, motion and
 * shortcut state. Preference changes arrive in onSharedPreferenceChanged, which hands each key to
 * DispatchAdapter, ThemeManager or the static helpers here; the theme keys send a theme message
 * and may then call reapplyTheme(false). onInitialize creates the DispatchAdapter instance and the
 * AppHub that those paths reach later. getThemeRes picks style resources from the theme type and
 * the day/night mode. The single delayedUpdate runnable is shared by setupTheme and
 * onContextOrThemeChanged, which both post it to the ThemeManager handler.
 */
package com.calranix.theme;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;


import app.adapter.AppHub;
import app.adapter.DispatchAdapter;
import app.adapter.ThemeDefaults;

import com.calranix.android.dynamic.billing.DynamicBillingApplication;
import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.theme.activity.PermissionActivity;
import com.calranix.theme.activity.PreviewActivity;
import com.calranix.theme.billing.feature.Feature;

import app.intents.IntentUtils;

import theme.ThemeManager;

import app.message.MessageUtils;

import theme.ThemeData;

import motion.MotionConfig;

import app.core2.MultiHolder;

import app.preferences.AppPreferences;

import billing.BillingManager;

import shortcut.ShortcutCompat;

import support.ContextUtils;

import app.ui.listener.TaskRunnable;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This is the main application class.
 */
@TargetApi(Build.VERSION_CODES.N_MR1)
public class App extends DynamicBillingApplication {

    /**
     * Delayed theme update.
     */
    public final TaskRunnable delayedUpdate = new TaskRunnable(23, this);

    /**
     * Apply motion settings according to the user preferences.
     */
    public static void applyMotionSettings() {
        MotionConfig motionConfig = MotionConfig.getInstance();
        boolean dynamicMotion = AppPreferences.getInstance().getBoolean(
                null, "pref_settings_dynamic_motion", true);
        // Dynamic motion is on when the key has never been written, which gives a 400 ms duration.
        // Turning it off gives 0, so animations that read this duration end at once. This runs
        // from setupTheme and again whenever pref_settings_dynamic_motion changes.
        motionConfig.duration = dynamicMotion ? 400L : 0L;
    }

    /**
     * Update the dynamic app shortcuts according to the current status.
     *
     * @param context The context through which to access the shortcut manager.
     */
    public static void updateAppShortcuts(Context context) {
        // Dynamic shortcuts need API 25 (N_MR1), so older devices return with no change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }

        ShortcutManager shortcutManager = (ShortcutManager) AppUtils.getSystemServiceCompat(context,
                ShortcutManager.class);

        // No shortcut is touched when the service is unavailable or the system reports active rate
        // limiting.
        if (shortcutManager == null || shortcutManager.isRateLimitingActive()) {
            return;
        }

        List<ShortcutInfo> shortcuts = new ArrayList<>();

        // Every getShortcutIcon call below receives this value, which defaults to true when the
        // key is unset.
        boolean showIcon = AppPreferences.getInstance().getBoolean(
                null, "pref_settings_app_shortcuts_theme", true);

        // The first shortcut offers the opposite of auto mode. In auto ("-3") it is labelled
        // custom and its intent carries "-2". For any other value it is labelled auto and carries
        // "-3". For example, with the alt value "2" this builds the auto shortcut.
        ShortcutInfo themeShortcutCurrent = "-3".equals(AppUtils.getAppThemeAlt())
                ? ShortcutCompat.createBuilder(context)
                .setShortLabel(context.getString(R.string.ads_theme_entry_custom))
                .setLongLabel(context.getString(R.string.ads_theme_entry_custom))
                .setIcon(MessageUtils.getShortcutIcon(context,
                        R.drawable.ic_app_shortcut_custom, showIcon))
                .setIntent(IntentUtils.createThemeIntent(context, "-2")).build()
                : ShortcutCompat.createBuilder(context)
                .setShortLabel(context.getString(R.string.ads_theme_entry_auto))
                .setLongLabel(context.getString(R.string.ads_theme_entry_auto))
                .setIcon(MessageUtils.getShortcutIcon(context,
                        R.drawable.ic_app_shortcut_auto, showIcon))
                .setIntent(IntentUtils.createThemeIntent(context, "-3")).build();

        // The second shortcut toggles day and night in the same way. A current "3" yields a day
        // shortcut carrying "2". Any other value, including "-3", yields a night shortcut carrying
        // "3".
        ShortcutInfo themeShortcutAlt = "3".equals(AppUtils.getAppThemeAlt())
                ? ShortcutCompat.createAltBuilder(context)
                .setShortLabel(context.getString(R.string.ads_theme_entry_day))
                .setLongLabel(context.getString(R.string.ads_theme_entry_day))
                .setIcon(MessageUtils.getShortcutIcon(context,
                        R.drawable.ic_app_shortcut_day, showIcon))
                .setIntent(IntentUtils.createThemeIntent(context, "2")).build()
                : ShortcutCompat.createAltBuilder(context)
                .setShortLabel(context.getString(R.string.ads_theme_entry_night))
                .setLongLabel(context.getString(R.string.ads_theme_entry_night))
                .setIcon(MessageUtils.getShortcutIcon(context,
                        R.drawable.ic_app_shortcut_night, showIcon))
                .setIntent(IntentUtils.createThemeIntent(context, "3")).build();

        shortcuts.add(themeShortcutCurrent);
        shortcuts.add(themeShortcutAlt);

        try {
            // Existing dynamic shortcuts are cleared first, then these two are added and updated.
            // Any exception from these calls is caught and ignored, and the manager keeps whatever
            // state it had reached.
            shortcutManager.removeAllDynamicShortcuts();
            ShortcutCompat.addDynamicShortcuts(shortcutManager, shortcuts);
            ShortcutCompat.updateDynamicShortcuts(shortcutManager, shortcuts);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final int getThemeRes(ThemeData themeData) {
        // A null theme still yields a style, because getThemeStyle receives null instead of a
        // background colour.
        return themeData != null ? AppUtils.getThemeStyle(
                themeData.getBackgroundColor(false, false))
                : AppUtils.getThemeStyle(null);
    }

    @Override
    public final void E(BillingManager billingManager, List skuList) {
        super.E(billingManager, skuList);

        // After the base class handles the SKU list, the app key checked flag is reset to false
        // and the activated status is recomputed.
        IntentUtils.setAppKeyChecked(false);
        app.util2.AppUtils.updateActivatedStatus();
    }

    @Override
    public final void I() {
        // This only recomputes the activated status. Unlike E, it leaves the app key checked flag
        // alone.
        app.util2.AppUtils.updateActivatedStatus();
    }

    @Override
    public final void reapplyTheme(boolean recreate) {
        super.reapplyTheme(recreate);

        // In auto mode ("-3"), the system theme is applied after the base reapply.
        if ("-3".equals(AppUtils.getAppThemeAlt())) {
            DispatchAdapter.getInstance().applySystemTheme();
        }
    }

    @Override
    public final boolean isDarkThemeMode() {
        ThemeManager themeManager = ThemeManager.getInstance();
        String appTheme = AppUtils.getAppThemeAlt();
        String nightTheme = AppUtils.getAppThemeNightAlt();
        // The theme listener must be a DispatchAdapter, otherwise this cast throws
        // ClassCastException.
        DispatchAdapter adapter = (DispatchAdapter) themeManager.getThemeListener();

        // Both stored values must be integer strings such as "-3" or "3", or Integer.parseInt
        // throws NumberFormatException.
        return adapter.isDarkThemeMode(
                Integer.parseInt(appTheme), Integer.parseInt(nightTheme), true);
    }

    @Override
    public final boolean Q() {
        // This is true only when the dynamic colour preference, or its default, is "-2". e() tests
        // the same key for "-3".
        return "-2".equals(AppPreferences.getInstance().getString(
                "pref_settings_dynamic_color", ThemeDefaults.DEFAULT_DYNAMIC_COLOR));
    }

    @Override
    public final Locale getSelectedLocale() {
        Locale locale;
        String value = AppPreferences.getInstance().getString("pref_settings_locale",
                "ads_locale_system");

        // A null value or the system marker returns null, meaning no locale is forced.
        if (value == null || value.equals("ads_locale_system")) {
            return null;
        } else {
            // The value is stored as "language" or "language,country". For example, "pt,BR" gives
            // Locale("pt", "BR") and "de" gives Locale("de"). Anything after a second comma is
            // ignored.
            String[] valueParts = value.split(",");
            String language = valueParts[0];

            locale = new Locale(language);

            if (valueParts.length > 1) {
                String country = valueParts[1];
                locale = new Locale(language, country);
            }
        }

        return locale;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // ContextUtils is initialised with the base context before the superclass attaches it.
        ContextUtils.initialize(base);
        super.attachBaseContext(base);
    }

    @Override
    public final void setupTheme() {
        // The theme update is posted 150 ms later on the theme handler rather than run inline.
        // onContextOrThemeChanged() posts the same runnable with the same delay.
        ThemeManager.getInstance().handler.postDelayed(delayedUpdate, 150L);
        // Motion settings take effect at once, ahead of the delayed theme update.
        applyMotionSettings();
    }

    @Override
    public final void onInitialize() {
        super.onInitialize();

        // The permission and preview activity classes are stored on their shared holders before
        // any adapter is created.
        MultiHolder.getInstance().owner = PermissionActivity.class;

        ThemeManager.getInstance().previewActivity = PreviewActivity.class;

        Context context = getLocalizedContext();
        // The adapter is created at most once, under a lock on its class. A null localized context
        // throws NullPointerException before any instance exists.
        synchronized (DispatchAdapter.class) {
            if (context == null) {
                throw new NullPointerException("Context should not be null.");
            }

            if (DispatchAdapter.instance == null) {
                DispatchAdapter.instance = new DispatchAdapter(context);
            }
        }
        // AppHub is built from the localized context here, and onContextOrThemeChanged builds it
        // again whenever the context changes.
        AppHub.create(getLocalizedContext());
    }

    @Override
    public final boolean isDynamicMode() {
        // Dynamic mode is on only when the alt value is "-3" (auto). Changing
        // pref_settings_app_theme_alt feeds this result to ThemeManager.
        return "-3".equals(AppUtils.getAppThemeAlt());
    }

    @Override
    public final boolean e() {
        return "-3".equals(AppPreferences.getInstance().getString(
                "pref_settings_dynamic_color", ThemeDefaults.DEFAULT_DYNAMIC_COLOR));
    }

    /**
     * Select the theme style for the supported types according to the day night mode.
     */
    @Override
    public final int getThemeRes(int type) {
        // Only types 10, 1 and 3 are resolved here; every other type uses the superclass style.
        if (type != 10 && type != 1 && type != 3) {
            return super.getThemeRes(type);
        }

        // The dynamic and plain branches choose from parallel sets of styles by the same rules.
        // Type 10 uses mode 2 for day, mode 3 for night and any other mode for the default. Type 3
        // uses its night style only in mode 3. Type 1 uses its night style in mode 3 unless the
        // alt value is "-2". Example: plain style, type 1, mode 3 and alt "-2" return STYLE_ALT.
        if (MessageUtils.isDynamicStyle()) {
            if (type != 1) {
                if (type != 3) {
                    int mode = AppUtils.getDayNightMode();
                    if (mode != 2) {
                        if (mode != 3) {
                            return ThemeDefaults.STYLE_DYNAMIC_DEFAULT;
                        }
                        return ThemeDefaults.STYLE_DYNAMIC_DEFAULT_NIGHT;
                    }
                    return ThemeDefaults.STYLE_DYNAMIC_DEFAULT_DAY;
                }
                if (AppUtils.getDayNightMode() == 3) {
                    return ThemeDefaults.STYLE_DYNAMIC_EXTRA_NIGHT;
                }
                return ThemeDefaults.STYLE_DYNAMIC_EXTRA;
            }
            if (AppUtils.getDayNightMode() == 3) {
                if ("-2".equals(AppUtils.getAppThemeAlt())) {
                    return ThemeDefaults.STYLE_DYNAMIC_ALT;
                }
                return ThemeDefaults.STYLE_DYNAMIC_ALT_NIGHT;
            }
            return ThemeDefaults.STYLE_DYNAMIC_ALT;
        }

        if (type != 1) {
            if (type != 3) {
                int mode = AppUtils.getDayNightMode();
                if (mode != 2) {
                    if (mode != 3) {
                        return ThemeDefaults.STYLE_DEFAULT;
                    }
                    return ThemeDefaults.STYLE_DEFAULT_NIGHT;
                }
                return ThemeDefaults.STYLE_DEFAULT_DAY;
            }
            if (AppUtils.getDayNightMode() == 3) {
                return ThemeDefaults.STYLE_EXTRA_NIGHT;
            }
            return ThemeDefaults.STYLE_EXTRA;
        }
        if (AppUtils.getDayNightMode() == 3) {
            if ("-2".equals(AppUtils.getAppThemeAlt())) {
                return ThemeDefaults.STYLE_ALT;
            }
            return ThemeDefaults.STYLE_ALT_NIGHT;
        }
        return ThemeDefaults.STYLE_ALT;
    }

    @Override
    public final ThemeData getCurrentTheme() {
        // The theme is read with true and stamped with the current day/night mode as its type. A
        // null theme is returned as null.
        DynamicAppTheme theme = AppUtils.getAppTheme(true);
        int mode = AppUtils.getDayNightMode();

        if (theme != null) {
            theme.setType(mode);
        }

        return theme;
    }

    @Override
    public final boolean isNavigationBarTheme() {
        // This defaults to false when the key has never been written.
        return AppPreferences.getInstance().getBoolean(
                null, "pref_settings_navigation_bar_theme", false);
    }

    @Override
    public final ArrayList m() {
        return Feature.createFeatures();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);

        // Android can report a null key, for example after the preferences are cleared, so there
        // is nothing to match.
        if (key == null) {
            return;
        }

        switch (key) {
            case "IABTCF_PurposeConsents":
            case "IABTCF_PurposeLegitimateInterests":
            case "IABTCF_VendorLegitimateInterests":
            case "IABTCF_gdprApplies":
            case "pref_settings_locale":
            case "IABTCF_VendorConsents": {
                // The consent keys and the locale key all lead to the same refresh(true, true)
                // call.
                ThemeManager.getInstance().refresh(true, true);
                break;
            }
            case "pref_settings_app_theme_night_alt": {
                // Each theme change sends its message first. reapplyTheme(false) is then called
                // only when the changed theme is the one in use: night for mode 3, day for mode 2,
                // and the app theme for mode -2.
                DispatchAdapter.getInstance().sendThemeMessage(
                        "3", AppUtils.getAppThemeNightAlt(), null);
                reapplyTheme(false);
                break;
            }
            case "pref_settings_dynamic_motion": {
                applyMotionSettings();
                break;
            }
            case "pref_settings_system_theme": {
                DispatchAdapter.getInstance().applySystemTheme();
                break;
            }
            case "pref_settings_dynamic_color": {
                // isDynamicColor() is read again, so the theme manager receives the value after
                // the change.
                ThemeManager.getInstance().setDynamicColor(isDynamicColor(), true);
                break;
            }
            case "pref_settings_app_shortcuts_theme": {
                // Shortcuts are rebuilt so that their icons follow the new setting.
                updateAppShortcuts(getLocalizedContext());
                break;
            }
            case "pref_settings_app_theme": {
                DispatchAdapter.getInstance().sendThemeMessage(
                        "-4", null, AppUtils.getAppTheme(false));

                if (AppUtils.getDayNightMode() == -2) {
                    reapplyTheme(false);
                }

                break;
            }
            case "pref_settings_app_theme_night": {
                // The stored night theme string is parsed, falling back to the dark default when
                // unset, and sent under type "3".
                DispatchAdapter.getInstance().sendThemeMessage(
                        "3", null, ThemeManager.parseTheme(AppPreferences.getInstance().getString(
                                "pref_settings_app_theme_night", ThemeDefaults.DARK_APP_THEME)));

                if (AppUtils.getDayNightMode() == 3) {
                    reapplyTheme(false);
                }

                break;
            }
            case "pref_settings_app_theme_alt": {
                // Dynamic mode is updated before the message and reapplyTheme(false), since
                // isDynamicMode() reads this same preference. The system theme is then applied in
                // every mode, not only in auto mode as in reapplyTheme.
                ThemeManager.getInstance().setDynamicMode(isDynamicMode());

                DispatchAdapter.getInstance().sendThemeMessage(
                        "-4", AppUtils.getAppThemeAlt(), null);
                reapplyTheme(false);
                DispatchAdapter.getInstance().applySystemTheme();
                break;
            }
            case "pref_settings_app_theme_day": {
                // The day theme is parsed with the light default when unset and sent under type
                // "2".
                DispatchAdapter.getInstance().sendThemeMessage(
                        "2", null, ThemeManager.parseTheme(AppPreferences.getInstance().getString(
                                "pref_settings_app_theme_day", ThemeDefaults.LIGHT_APP_THEME)));

                if (AppUtils.getDayNightMode() == 2) {
                    reapplyTheme(false);
                }

                break;
            }
            case "pref_settings_navigation_bar_theme": {
                ThemeManager.getInstance().refreshNavigationBar();
                break;
            }
        }
    }

    @Override
    public final String r() {
        return "google";
    }

    @Override
    public final String[] getSupportedLocales() {
        // Fourteen locale tags are returned. Java keeps the legacy "in" code for Indonesian, so
        // new Locale("in") yields "in".
        return new String[] {
                Locale.ENGLISH.toString(),
                Locale.GERMAN.toString(),
                new Locale("es").toString(),
                Locale.FRENCH.toString(),
                new Locale("hi").toString(),
                new Locale("in").toString(),
                Locale.ITALIAN.toString(),
                new Locale("pt").toString(),
                new Locale("ru").toString(),
                new Locale("tr").toString(),
                Locale.JAPANESE.toString(),
                Locale.KOREAN.toString(),
                Locale.SIMPLIFIED_CHINESE.toString(),
                Locale.TRADITIONAL_CHINESE.toString()
        };
    }

    @Override
    public final void onContextOrThemeChanged(boolean contextChanged, boolean themeChanged) {
        super.onContextOrThemeChanged(contextChanged, themeChanged);

        if (contextChanged) {
            // The new localized context replaces the adapter's stored context, and AppHub is
            // rebuilt so that both use the current locale.
            DispatchAdapter.getInstance().mAdapter = getLocalizedContext();
            AppHub.create(getLocalizedContext());
        }

        if (themeChanged) {
            ThemeManager.getInstance().handler.postDelayed(delayedUpdate, 150L);
        }
    }
}
