/*
 * Wraps two LayerDrawable calls that exist only from API 23, and both always act on the layer at
 * index 1. The class cannot be instantiated and should only be called on API 23 or later.
 */
package drawables;

import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import androidx.annotation.RequiresApi;

/** Layer drawable calls of API 23, on the second (top) layer. */
@RequiresApi(23)
public final class DrawableCompatApi23 {
    private DrawableCompatApi23() {
    }

    public static void setLayerSize(LayerDrawable layer, int width, int height) {
        // Index 1 is the second layer, so the drawable needs at least two layers for this call.
        layer.setLayerSize(1, width, height);
    }

    public static void centerLayer(LayerDrawable layer) {
        layer.setLayerGravity(1, Gravity.CENTER);
    }
}
