/*
 * Colour helpers for views: one nudges a tint's brightness until it reaches a 3:1 contrast ratio
 * against the opaque background, the other applies a colour as a plain background or as a tint.
 */
package tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import ui.ColorMath;

/** Tints views and keeps tint colours readable on their background. */
public final class TintHelper {

    private TintHelper() {
    }

    /** Returns the tint, shifted until it contrasts with the background. */
    public static int adjustForBackground(int tint, int background) {
        int bg = ColorMath.opaque(background);
        int color = ColorMath.opaque(tint);
        // Light backgrounds darken the tint by 20% per step, and dark ones brighten it by 25%.
        float factor = ColorMath.isLight(bg) ? 0.8f : 1.25f;
        // At most ten steps; on a light background 0.8^10 leaves about 11% of the starting
        // brightness.
        for (int i = 0; i < 10 && ColorUtils.calculateContrast(color, bg) < 3; i++) {
            color = ColorMath.shiftBrightness(factor, color);
        }
        if (ColorUtils.calculateContrast(color, bg) < 3) {
            color = ColorMath.isLight(bg) ? Color.BLACK : Color.WHITE;
        }
        // The tint's own alpha is restored after the contrast checks, which ran on opaque colours.
        return ColorMath.setAlpha(color, Color.alpha(tint));
    }

    /** Tints the background of the view, or sets the colour when it has none. */
    public static void applyBackground(int color, View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() == null) {
            view.setBackgroundColor(color);
        } else {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        }
    }
}
