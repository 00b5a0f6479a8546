/*
 * Reads the display size from the display metrics of the context's resources.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Display helpers. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** @return The size of the display in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height follow the current orientation, so they swap on rotation.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
