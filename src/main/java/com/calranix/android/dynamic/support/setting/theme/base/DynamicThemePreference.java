/*
 * Extends the spinner row with a theme preview. The theme string stored under key becomes a
 * DynamicAppTheme that the preview shows, while the spinner's choice is stored under the separate
 * alt key. Each update() refreshes the spinner parts first and then the preview. The preview comes
 * from the inflated layout or is created in the bottom frame, and its own enabled flag is kept
 * apart from the row's.
 */
package com.calranix.android.dynamic.support.setting.theme.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.setting.base.DynamicSpinnerPreference;
import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;
import com.calranix.theme.R;

import theme.ThemeData;

/**
 * Preference row with a preview of the theme kept under its key; its spinner chooses the theme
 * mode kept under the alt key.
 */
public class DynamicThemePreference extends DynamicSpinnerPreference {

    protected String altKey;
    /**
     * This initializer runs after the parent constructor, so the flag is true only once
     * construction has finished.
     */
    protected boolean themePreviewEnabled = true;
    protected String defaultTheme;
    protected DynamicThemePreview themePreview;
    protected View.OnClickListener onThemeClickListener;

    public DynamicThemePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLoadAttributes(TypedArray a) {
        super.onLoadAttributes(a);
        // Without this attribute altKey is null and the spinner value is not written.
        altKey = a.getString(R.styleable.DynamicPreference_ads_altKey);
    }

    @Override
    public String getAltPreferenceKey() {
        return altKey;
    }

    @Override
    protected void onInflate() {
        super.onInflate();
        themePreview = findViewById(R.id.ads_theme_preview);
        // onInflate runs inside the parent constructor. When the layout has no preview, one is
        // created and added to the bottom frame.
        if (themePreview == null) {
            themePreview = new DynamicThemePreview<>(getContext(), null);
            bottomFrame.addView(themePreview);
        }
    }

    /** The theme for the stored value. */
    public ThemeData createThemeModel(String theme) {
        try {
            return new DynamicAppTheme(theme);
        } catch (Exception e) {
            return new DynamicAppTheme();
        }
    }

    /** The stored value, or the default theme when none is stored. */
    public String resolveThemeName(String theme) {
        return theme == null ? defaultTheme : theme;
    }

    @SuppressWarnings("unchecked")
    public void updateThemePreview() {
        themePreview.setDynamicTheme((DynamicAppTheme) createThemeModel(getTheme()));
    }

    /** The stored theme, or the default one. */
    public String getTheme() {
        // Reads the string stored under key, not under the alt key the spinner uses.
        return resolveThemeName(getPreferences().getString(key, null));
    }

    public TextView getThemePreviewDescription() {
        return descriptionView;
    }

    public DynamicThemePreview getThemePreview() {
        return themePreview;
    }

    @Override
    public View getActionView() {
        // Returns the preview's action view, so callers get the preview's button rather than the
        // row's actionView field.
        return themePreview.getActionView();
    }

    public void setDefaultTheme(String defaultTheme) {
        this.defaultTheme = defaultTheme;
        update();
    }

    public void setOnThemeClickListener(View.OnClickListener listener) {
        onThemeClickListener = listener;
        themePreview.setOnClickListener(listener);
        if (themePreview.getActionView() != null) {
            // The same listener also goes to the preview's action view when the layout has one.
            themePreview.getActionView().setOnClickListener(listener);
        }
    }

    public void setThemePreviewEnabled(boolean enabled) {
        themePreviewEnabled = enabled;
        themePreview.setEnabled(enabled);
        themePreview.setClickable(enabled);
        // The preview is dimmed to half opacity when disabled.
        themePreview.setAlpha(enabled ? 1f : 0.5f);
    }

    /** The row's refresh enables all its views; a preview switched off stays off. */
    @Override
    protected void updateEnabled() {
        super.updateEnabled();
        // Applied again after super, whose recursive enabling reaches the preview inside the
        // bottom frame.
        if (themePreview != null && !themePreviewEnabled) {
            themePreview.setEnabled(false);
        }
    }

    @Override
    public void update() {
        super.update();
        updateThemePreview();
    }
}
