/*
 * Builds a themed wallpaper preview. inflateViews inflates the layout into this view and caches a
 * background view, four image views and a floating button. applyTheme then styles those cached
 * views from getDynamicTheme(). The fields it styles are assigned only by inflateViews, so that
 * must run first. The background gets a rounded, stroked drawable with capped alpha, and each
 * image and the button take their own theme color.
 */
package com.calranix.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.calranix.android.dynamic.support.theme.view.base.DynamicWidgetThemePreview;
import com.calranix.theme.R;

import app.work.DrawableUtils;

import app.util2.AppUtils;

import app.message.MessageUtils;

import widget.ThemeFloatingButton;

/**
 * Widget theme preview showing a wallpaper layout with a {@link ThemeFloatingButton}.
 */
public class WallpaperPreview extends DynamicWidgetThemePreview {

    /**
     * Background image view.
     */
    public ImageView backgroundView;

    /**
     * First image view.
     */
    public ImageView imageOneView;

    /**
     * Second image view.
     */
    public ImageView imageTwoView;

    /**
     * Floating action button used as the action view.
     */
    public ThemeFloatingButton fab;

    /**
     * Third image view.
     */
    public ImageView imageThreeView;

    /**
     * Fourth image view.
     */
    public ImageView imageFourView;

    public WallpaperPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.wallpaper_preview;
    }

    @Override
    public final void inflateViews() {
        // Passing this as the root attaches the inflated children directly to this view, which
        // lets the findViewById calls below locate them.
        View.inflate(getContext(), getLayoutRes(), this);

        backgroundView = findViewById(R.id.wallpaper_background);
        imageOneView = findViewById(R.id.wallpaper_image_one);
        imageTwoView = findViewById(R.id.wallpaper_image_two);

        fab = findViewById(R.id.wallpaper_fab);

        imageThreeView = findViewById(R.id.wallpaper_image_three);
        imageFourView = findViewById(R.id.wallpaper_image_four);
    }

    @Override
    public View getActionView() {
        // Null until inflateViews() has inflated the layout.
        return fab;
    }

    /**
     * Method to set the theme to the views.
     */
    @Override
    public final void applyTheme() {
        // Fill, corner radius and stroke all come from the same theme, so the panel's shape
        // matches the corner drawables used for the images.
        MaterialShapeDrawable background = AppUtils
                .getCornerDrawable(
                        getDynamicTheme().getBackgroundColor(),
                        getDynamicTheme().getCornerSize(),
                        getDynamicTheme().getStrokeColor());
        // Alpha is capped at 150 out of 255. An opacity of 255 gives 150, while 100 stays 100, so
        // the panel is never fully opaque.
        background.setAlpha(Math.min(150, getDynamicTheme().getOpacity()));

        MessageUtils.setBackground(backgroundView, background);
        // Images one and three use the filled corner resource, and images two and four use the
        // outline resource, both chosen by the theme's corner size.
        MessageUtils.setBackground(imageOneView, DrawableUtils.getDrawable(getContext(),
                AppUtils.getCornerDrawableRes(getDynamicTheme().getCornerSize())));
        MessageUtils.setBackground(imageTwoView, DrawableUtils.getDrawable(getContext(),
                AppUtils.getCornerOutlineRes(getDynamicTheme().getCornerSize())));
        MessageUtils.setBackground(imageThreeView, DrawableUtils.getDrawable(getContext(),
                AppUtils.getCornerDrawableRes(getDynamicTheme().getCornerSize())));
        MessageUtils.setBackground(imageFourView, DrawableUtils.getDrawable(getContext(),
                AppUtils.getCornerOutlineRes(getDynamicTheme().getCornerSize())));

        // The four images are flattened to zero elevation. The button instead receives the whole
        // theme and keeps its own elevation.
        MessageUtils.setElevation(0, imageOneView);
        MessageUtils.setElevation(0, imageTwoView);
        MessageUtils.setDynamicTheme(fab, getDynamicTheme());
        MessageUtils.setElevation(0, imageThreeView);
        MessageUtils.setElevation(0, imageFourView);

        // Every view takes the theme's background color as its contrast color, because each one
        // sits on that background.
        MessageUtils.setContrastWithColor(getDynamicTheme().getBackgroundColor(), imageOneView);
        MessageUtils.setContrastWithColor(getDynamicTheme().getBackgroundColor(), imageTwoView);
        MessageUtils.setContrastWithColor(getDynamicTheme().getBackgroundColor(), fab);
        MessageUtils.setContrastWithColor(getDynamicTheme().getBackgroundColor(), imageThreeView);
        MessageUtils.setContrastWithColor(getDynamicTheme().getBackgroundColor(), imageFourView);
        // Each view gets a distinct color: primary, dark primary, error on the button, accent and
        // dark accent.
        MessageUtils.setColor(getDynamicTheme().getPrimaryColor(), imageOneView);
        MessageUtils.setColor(getDynamicTheme().getPrimaryColorDark(), imageTwoView);
        MessageUtils.setColor(getDynamicTheme().getErrorColor(), fab);
        MessageUtils.setColor(getDynamicTheme().getAccentColor(), imageThreeView);
        MessageUtils.setColor(getDynamicTheme().getAccentColorDark(), imageFourView);
    }
}
