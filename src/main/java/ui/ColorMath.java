/*
 * Stateless colour helpers over packed ARGB ints: hex formatting, luminance tests, alpha clamping,
 * HSV brightness and saturation changes, and blending. Several build on each other; for instance,
 * adjust relies on isLight and shiftBrightness.
 */
package ui;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import java.util.Locale;

/** Colour arithmetic shared by the theme export and the themed views. */
public final class ColorMath {

    private ColorMath() {
    }

    /** {@code #RRGGBB}; with meta the alpha is added, last for rgba and first otherwise. */
    public static String toColorString(int color, boolean meta, boolean rgba) {
        // Drops the alpha byte; for example 0x80FF0000 gives #FF0000 without meta, #FF000080 with
        // meta and rgba, and #80FF0000 with meta alone.
        int rgb = color & 0xFFFFFF;
        if (!meta) {
            return String.format(Locale.US, "#%06X", rgb);
        }
        return rgba ? String.format(Locale.US, "#%06X%02X", rgb, Color.alpha(color))
                : String.format(Locale.US, "#%08X", color);
    }

    public static boolean isLight(int color) {
        // Alpha is ignored so translucent colours are judged by their RGB; a relative luminance
        // above 0.5 counts as light.
        return ColorUtils.calculateLuminance(opaque(color)) > 0.5;
    }

    public static int opaque(int color) {
        return color | 0xFF000000;
    }

    public static int setAlpha(int color, int alpha) {
        // Clamping to 0–255 keeps scaled alphas such as 200 × 1.5 = 300 from overflowing the byte.
        return ColorUtils.setAlphaComponent(color, Math.max(0, Math.min(255, alpha)));
    }

    /** Sets the alpha to the given fraction of full opacity. */
    public static int withAlpha(float fraction, int color) {
        return setAlpha(color, Math.round(255 * fraction));
    }

    /** Scales the present alpha by the given factor. */
    public static int adjustAlpha(float factor, int color) {
        return setAlpha(color, Math.round(Color.alpha(color) * factor));
    }

    /** Scales the brightness (HSV value) by the given factor. */
    public static int shiftBrightness(float factor, int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The HSV value is clamped to 0–1, so brightening white or darkening black changes
        // nothing.
        hsv[2] = Math.max(0f, Math.min(1f, hsv[2] * factor));
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static int shift(float factor, int color) {
        return shiftBrightness(factor, color);
    }

    /** Lowers the saturation by the first amount and blends the result towards grey by the second. */
    public static int mute(float saturation, float grey, int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // A saturation amount of 0.3 keeps 70% of the saturation, and 1 removes it entirely.
        hsv[1] *= 1f - saturation;
        int muted = Color.HSVToColor(Color.alpha(color), hsv);
        // The grey is given the colour's alpha, so blending towards it leaves the alpha unchanged.
        return ColorUtils.blendARGB(muted, setAlpha(Color.GRAY, Color.alpha(color)), grey);
    }

    /** Makes a colour stand apart: light colours get darker and dark ones lighter. */
    public static int adjust(int color) {
        return shiftBrightness(isLight(color) ? 0.9f : 1.2f, color);
    }

    /** Draws the first colour over the second. */
    public static int combine(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
