/*
 * Wraps a drawable but reports fixed intrinsic width and height. Layouts then size it by these
 * numbers, while drawing still goes to the wrapped drawable.
 */
package shape;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/** Draws a drawable at a fixed intrinsic size. */
public final class FixedSizeDrawable extends DrawableWrapperCompat {
    private final int width;
    private final int height;

    /**
     * Sizes are returned exactly as given; a value of -1 follows the Drawable rule of having no
     * intrinsic size on that side.
     */
    public FixedSizeDrawable(Drawable drawable, int width, int height) {
        super(drawable);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
