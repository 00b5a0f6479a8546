/*
 * Extends BaseHost with theme operations: recreating the theme, finding colors by ThemeData or
 * position, applying five option flags or a DynamicColors set with a system-dark flag, setting
 * night mode, compact mode and flags, and reporting mode states and its Context.
 */
package app.ui;

import android.content.Context;

import com.calranix.android.dynamic.theme.DynamicColors;

import app.base.BaseHost;

import theme.ThemeData;

public interface ThemeHost extends BaseHost {

    void recreateTheme();

    int indexOfColor(ThemeData themeData);

    int getColorAt(int position);

    ThemeData getColorPalette();

    void applyOptions(boolean nightMode, boolean amoledMode,
            boolean contrast, boolean stockColor, boolean frame);

    void applyColors(DynamicColors colors, boolean systemDark);

    void setNightMode(boolean force);

    void setCompactMode(boolean compactMode);

    void setFlags(boolean inAppearance, boolean flag);

    boolean isNightMode();

    boolean isAmoled();

    boolean isCompact();

    boolean isEnabled();

    boolean isLightMode();

    boolean isAppearanceTransparent();

    Context getContext();

}
