/*
 * Builds a fixed colour palette when the class loads: the base colours, plus ten shades of each
 * made by blending toward white or black.
 */
package data;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/** Palette of the colour picker: the material colours and ten shades of each. */
public final class ColorPalettes {

    public static final Integer[] COLORS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
            0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E,
            0xFF607D8B};

    /** From the lightest to the darkest; the sixth shade is the colour itself. */
    public static final Integer[][] SHADES = new Integer[COLORS.length][];

    static {
        // Indexes 0 to 4 fade toward white with falling weight, and indexes 6 to 9 darken toward
        // black with rising weight.
        float[] steps = {0.9f, 0.75f, 0.55f, 0.35f, 0.15f, 0f, 0.12f, 0.24f, 0.36f, 0.48f};
        for (int i = 0; i < COLORS.length; i++) {
            SHADES[i] = new Integer[steps.length];
            for (int j = 0; j < steps.length; j++) {
                // For example, j = 0 mixes 90% white into the colour, and j = 9 mixes in 48%
                // black.
                SHADES[i][j] = ColorUtils.blendARGB(COLORS[i],
                        j < 5 ? Color.WHITE : Color.BLACK, steps[j]);
            }
        }
    }

    private ColorPalettes() {
    }
}
