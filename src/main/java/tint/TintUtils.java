/*
 * Sets an edit text's background tint to a contrast-adjusted colour and derives its text selection
 * colour from it.
 */
package tint;

import android.content.res.ColorStateList;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import ui.ColorMath;

/** Tints an edit text so that it stays readable on its box background. */
public final class TintUtils {

    private TintUtils() {
    }

    public static void setTint(EditText editText, int background, int tint) {
        int color = TintHelper.adjustForBackground(tint, background);
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
        // The selection highlight is the same colour at alpha round(255 × 0.4) = 102.
        editText.setHighlightColor(ColorMath.withAlpha(0.4f, color));
    }
}
