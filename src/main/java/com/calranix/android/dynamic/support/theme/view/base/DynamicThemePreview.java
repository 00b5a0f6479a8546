/*
 * Draws a theme as a small card. It inflates its layout into this frame once, then paints the
 * background, header, texts and an accent dot from the theme's colours. Colours are applied only
 * when a theme is set or when getDynamicTheme(true) asks for a repaint. applyTheme needs a
 * non-null theme.
 */
package com.calranix.android.dynamic.support.theme.view.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.theme.R;

/** Small preview of a theme: background, header in the primary colour and an accent action. */
public class DynamicThemePreview<T extends DynamicAppTheme> extends FrameLayout {

    private T dynamicTheme;
    private View backgroundView;
    private TextView headerView;
    private TextView primaryTextView;
    private TextView secondaryTextView;
    private View actionView;

    public DynamicThemePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    public int getLayoutRes() {
        return R.layout.ads_theme_preview;
    }

    /** Inflates the layout and finds its views. */
    public void inflateViews() {
        // Attaches the layout to this frame; every lookup below needs these ids in the layout.
        View.inflate(getContext(), getLayoutRes(), this);
        backgroundView = findViewById(R.id.ads_theme_preview_background);
        headerView = findViewById(R.id.ads_theme_preview_header);
        primaryTextView = findViewById(R.id.ads_theme_preview_text_primary);
        secondaryTextView = findViewById(R.id.ads_theme_preview_text_secondary);
        actionView = findViewById(R.id.ads_theme_preview_action);
    }

    /** Applies the theme's colours to the views. */
    public void applyTheme() {
        T theme = getDynamicTheme();
        // Each call builds new drawables rather than changing the ones already set.
        GradientDrawable background = new GradientDrawable();
        background.setColor(theme.getBackgroundColor());
        // The border is about one pixel per 160 dpi and at least 1: 480 dpi gives 3, and 120 dpi
        // gives 0, which is raised to 1.
        background.setStroke(Math.max(1, getResources().getDisplayMetrics().densityDpi / 160),
                theme.getStrokeColor());
        backgroundView.setBackground(background);
        headerView.setBackgroundColor(theme.getPrimaryColor());
        headerView.setTextColor(theme.getTintPrimaryColor());
        headerView.setText(R.string.ads_theme);
        primaryTextView.setTextColor(theme.getTextPrimaryColor());
        primaryTextView.setText(R.string.ads_theme);
        secondaryTextView.setTextColor(theme.getTextSecondaryColor());
        secondaryTextView.setText(R.string.ads_theme_presets);
        GradientDrawable action = new GradientDrawable();
        action.setShape(GradientDrawable.OVAL);
        action.setColor(theme.getAccentColor());
        actionView.setBackground(action);
    }

    public T getDynamicTheme() {
        return dynamicTheme;
    }

    public void setDynamicTheme(T dynamicTheme) {
        this.dynamicTheme = dynamicTheme;
        // A null theme is stored but leaves the current colours on screen.
        if (dynamicTheme != null) {
            applyTheme();
        }
    }

    /** Theme shown; {@code refresh} to apply its colours to the views again first. */
    public T getDynamicTheme(boolean refresh) {
        if (refresh && dynamicTheme != null) {
            applyTheme();
        }
        return dynamicTheme;
    }

    /** Shows the theme; {@code animate} to fade the new colours in. */
    public void setDynamicTheme(T theme, boolean animate) {
        setDynamicTheme(theme);
        if (animate) {
            // Colours are applied first, then the card fades from invisible to opaque.
            setAlpha(0f);
            animate().alpha(1f);
        }
    }

    public View getActionView() {
        return actionView;
    }
}
