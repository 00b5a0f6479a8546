/*
 * An AppCompatImageView whose getContrastWithColor resolves the current theme's background colour,
 * the colour the image is meant to contrast with.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view tinted to contrast with the colour behind it. */
public class ThemedImageView extends AppCompatImageView {

    public ThemedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour behind the image: the theme's background colour. */
    public int getContrastWithColor() {
        // Passing true for resolveRefs follows attribute references to their final value, so data
        // holds the colour itself rather than a resource id.
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }
}
