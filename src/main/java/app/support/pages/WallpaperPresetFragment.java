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
    public final int d1() {
        return R.layout.fragment_theme_wallpaper;
    }

    @LayoutRes
    @Override
    public final int o1() {
        return R.layout.layout_item_preset_wallpaper_horizontal;
    }

    /**
     * These calls run after super.q1(), so the six previews are adjusted only once the base setup
     * is complete.
     */
    @Override
    public final void q1() {
        super.q1();

        // Action views are hidden on every wallpaper preset preview, so previews here offer no
        // action.
        MessageUtils.setVisibility(View.GONE, r0.getActionView());
        MessageUtils.setVisibility(View.GONE, t0.getActionView());
        MessageUtils.setVisibility(View.GONE, v0.getActionView());
        MessageUtils.setVisibility(View.GONE, u0.getActionView());
        MessageUtils.setVisibility(View.GONE, w0.getActionView());
        MessageUtils.setVisibility(View.GONE, x0.getActionView());

        // The same call is made on all six previews, so each preview is handled identically.
        r0.q(r0.v(false), false);
        t0.q(t0.v(false), false);
        v0.q(v0.v(false), false);
        u0.q(u0.v(false), false);
        w0.q(w0.v(false), false);
        x0.q(x0.v(false), false);
    }

    @LayoutRes
    @Override
    public final int g1() {
        return R.layout.wallpaper_preview_bottom_sheet;
    }
}
