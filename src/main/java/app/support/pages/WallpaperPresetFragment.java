/*
 * Shows a theme preset preview for the wallpaper, supplying its own page, preset item and bottom
 * sheet layouts to PresetFragment. In bindThemePreviews, it lets the base bind the six previews,
 * then hides their action views and reapplies each preview's theme.
 */
package app.support.pages;

import android.view.View;

import androidx.annotation.LayoutRes;

import app.preset.PresetFragment;
import com.calranix.theme.R;
import app.message.MessageUtils;

/**
 * Wallpaper {@link PresetFragment} to preview the theme preset.
 */
public class WallpaperPresetFragment extends PresetFragment {

    @LayoutRes
    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_theme_wallpaper;
    }

    @LayoutRes
    @Override
    public final int getPresetLayoutRes() {
        return R.layout.layout_item_preset_wallpaper_horizontal;
    }

    /**
     * These calls run after super.bindThemePreviews(), so the six previews are adjusted only once
     * the base setup is complete.
     */
    @Override
    public final void bindThemePreviews() {
        super.bindThemePreviews();

        // Hiding the action views leaves the six previews as display only, with no action button
        // on any of them.
        MessageUtils.setVisibility(View.GONE, receivedPreview.getActionView());
        MessageUtils.setVisibility(View.GONE, defaultPreview.getActionView());
        MessageUtils.setVisibility(View.GONE, dayPreview.getActionView());
        MessageUtils.setVisibility(View.GONE, appPreview.getActionView());
        MessageUtils.setVisibility(View.GONE, nightPreview.getActionView());
        MessageUtils.setVisibility(View.GONE, wallpaperPreview.getActionView());

        // Each preview is given back the theme it returns for false, with false passed again as
        // the second argument, so the displayed theme is reapplied from its own current value.
        receivedPreview.setDynamicTheme(receivedPreview.getDynamicTheme(false), false);
        defaultPreview.setDynamicTheme(defaultPreview.getDynamicTheme(false), false);
        dayPreview.setDynamicTheme(dayPreview.getDynamicTheme(false), false);
        appPreview.setDynamicTheme(appPreview.getDynamicTheme(false), false);
        nightPreview.setDynamicTheme(nightPreview.getDynamicTheme(false), false);
        wallpaperPreview.setDynamicTheme(wallpaperPreview.getDynamicTheme(false), false);
    }

    @LayoutRes
    @Override
    public final int getSheetLayoutRes() {
        return R.layout.wallpaper_preview_bottom_sheet;
    }
}
