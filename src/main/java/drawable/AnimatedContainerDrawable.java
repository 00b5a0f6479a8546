/*
 * Starts or stops, in one call, every layer that is Animatable and leaves the other layers alone.
 * Layers are visited by index in order, so they start or stop in layer order.
 */
package drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/** Layers of drawables whose animated layers are started or stopped together. */
public class AnimatedContainerDrawable extends LayerDrawable {

    public AnimatedContainerDrawable(Drawable[] layers) {
        super(layers);
    }

    public void animate(boolean start) {
        for (int i = 0; i < getNumberOfLayers(); i++) {
            Drawable layer = getDrawable(i);
            // Layers that are not Animatable are skipped, so still images can share the container
            // with animated ones.
            if (layer instanceof Animatable) {
                if (start) {
                    ((Animatable) layer).start();
                } else {
                    ((Animatable) layer).stop();
                }
            }
        }
    }
}
