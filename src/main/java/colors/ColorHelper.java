/*
 * Judges a colour dark when its relative luminance is below 0.5, on a scale where black gives 0
 * and white gives 1.
 */
package colors;

import androidx.core.graphics.ColorUtils;

/** Color helpers. */
public final class ColorHelper {
    private ColorHelper() {
    }

    /** @return {@code true} if the color is closer to black than to white. */
    public static boolean isColorDark(int color) {
        return ColorUtils.calculateLuminance(color) < 0.5;
    }
}
