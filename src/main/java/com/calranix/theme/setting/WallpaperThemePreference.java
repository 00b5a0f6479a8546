/*
 * Theme preference that previews the widget theme from AppUtils in its own layout, with a fixed
 * adjust description under the preview.
 */
package com.calranix.theme.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.calranix.theme.R;

import app.adapter.ThemeDefaults;

import theme.ThemeData;

import preference.BaseThemePreference;

import app.message.MessageUtils;

import app.util.AppUtils;

/**
 * Theme preference to show the current {@link ThemeData}.
 */
public class WallpaperThemePreference extends BaseThemePreference {

    public WallpaperThemePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.preference_theme_wallpaper;
    }

    @Override
    public final ThemeData createThemeModel(String type) {
        // The type argument is ignored, so every call returns whatever AppUtils.getWidgetTheme
        // gives.
        return AppUtils.getWidgetTheme();
    }

    @Override
    public final String resolveThemeName(String type) {
        // A null type falls back to the default widget theme JSON; any other value comes back
        // unchanged.
        return type == null ? ThemeDefaults.widgetThemeJson : type;
    }

    @Override
    public final void updateThemePreview() {
        super.updateThemePreview();
        // This is set after the base preview update, so it is the text left in the description
        // view when the call ends.
        MessageUtils.setTextRes(getThemePreviewDescription(),
                R.string.ads_theme_adjust_desc);
    }
}
