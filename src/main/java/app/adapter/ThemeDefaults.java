/*
 * Defines app-wide defaults as constants computed once when the class loads: colors parsed from
 * hex strings, theme JSON strings built from DynamicAppTheme and DynamicWidgetTheme models with
 * only their type set, and style resource IDs. Many names are aliases of the same strings or
 * styles, so a change to a base constant carries into its aliases. Two values depend on the
 * platform: DEFAULT_DYNAMIC_COLOR on PlatformSupport.isSupported and themeSetting on v1_2.F, each
 * read once at class load.
 */
package app.adapter;

import static android.graphics.Color.parseColor;

import androidx.annotation.ColorInt;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.model.DynamicWidgetTheme;

import com.calranix.theme.R;

import support.PlatformSupport;

/** Default colors and theme settings. */
public abstract class ThemeDefaults {

    /**
     * Color.parseColor turns each #RRGGBB string into an opaque ARGB int with alpha 0xFF.
     */
    public static final @ColorInt int primaryColor = parseColor("#455A64");
    public static final @ColorInt int surfaceColor = parseColor("#EAEAEA");
    public static final @ColorInt int textColor = parseColor("#252525");
    public static final @ColorInt int backgroundColor = parseColor("#F5F5F5");
    public static final @ColorInt int accentColor = parseColor("#AB47BC");
    public static final @ColorInt int accentLightColor = parseColor("#E6EE9C");

    /**
     * Same value as textColor.
     */
    public static final @ColorInt int defaultTextColor = textColor;
    public static final @ColorInt int darkAccentColor = parseColor("#4B0058");
    public static final @ColorInt int darkBackgroundColor = parseColor("#FBFFD6");
    public static final @ColorInt int darkSurfaceColor = parseColor("#2B0033");
    public static final @ColorInt int darkTextColor = parseColor("#F7FFB3");
    public static final @ColorInt int darkHighlightColor = parseColor("#570066");

    /**
     * These two reuse the light accent values rather than parsing new strings.
     */
    public static final @ColorInt int defaultAccentColor = accentColor;
    public static final @ColorInt int defaultHighlightColor = accentLightColor;

    /**
     * Each model is serialized once at class load, and every read of these fields returns that
     * same string.
     */
    public static final String defaultAppThemeJson = new DynamicAppTheme()
            .setType(-4).toJsonString();
    public static final String lightAppThemeJson = new DynamicAppTheme()
            .setType(2).toJsonString();
    public static final String darkAppThemeJson = new DynamicAppTheme()
            .setType(3).toJsonString();
    public static final String widgetThemeJson = new DynamicWidgetTheme().setType(
            4).toJsonString();

    /**
     * Fixed when the class loads: "-3" when PlatformSupport reports support, "-4" otherwise.
     */
    public static final String DEFAULT_DYNAMIC_COLOR = PlatformSupport.isSupported()
            ? "-3"
            : "-4";
    public static final String defaultAppTheme = defaultAppThemeJson;
    public static final String lightAppTheme = lightAppThemeJson;
    public static final String darkAppTheme = darkAppThemeJson;

    /**
     * Also fixed at class load, and a plain number string rather than theme JSON.
     */
    public static final String themeSetting =
            v1_2.F() ? "1" : "-3";
    public static final String widgetTheme = widgetThemeJson;

    /**
     * Aliases of the strings above; APP_THEME_NIGHT_ALT carries themeSetting, not a JSON theme.
     */
    public static final String appTheme = defaultAppTheme, appThemeDay = lightAppTheme,
            appThemeNight = darkAppTheme, wallpaperTheme = widgetTheme,
            fallbackAppTheme = defaultAppTheme, APP_THEME_NIGHT_ALT = themeSetting;
    /**
     * DEFAULT_THEME_WALLPAPER holds the widget theme JSON, and LIGHT_APP_THEME and DARK_APP_THEME
     * repeat the day and night values.
     */
    public static final String DEFAULT_THEME = defaultAppTheme, DEFAULT_THEME_DAY = lightAppTheme,
            DEFAULT_THEME_NIGHT = darkAppTheme, DEFAULT_THEME_WALLPAPER = widgetTheme,
            LIGHT_APP_THEME = lightAppTheme, DARK_APP_THEME = darkAppTheme;

    /** Style of each app theme type and day/night mode. */
    public static final int STYLE_DEFAULT = R.style.App, STYLE_DEFAULT_DAY = R.style.App_Light,
            STYLE_DEFAULT_NIGHT = R.style.App_Dark, STYLE_EXTRA = R.style.App2,
            STYLE_EXTRA_NIGHT = R.style.App2_Dark, STYLE_ALT = R.style.App_Light,
            STYLE_ALT_NIGHT = R.style.App_Dark, STYLE_DYNAMIC_DEFAULT = R.style.App3,
            STYLE_DYNAMIC_DEFAULT_DAY = R.style.App3_Light,
            STYLE_DYNAMIC_DEFAULT_NIGHT = R.style.App3_Dark, STYLE_DYNAMIC_EXTRA = R.style.App3,
            STYLE_DYNAMIC_EXTRA_NIGHT = R.style.App3_Dark, STYLE_DYNAMIC_ALT = R.style.App3_Light,
            STYLE_DYNAMIC_ALT_NIGHT = R.style.App3_Dark;
}
