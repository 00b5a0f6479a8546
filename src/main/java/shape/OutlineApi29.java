/*
 * Sets an outline from a path through setConvexPath, which before API 30 takes only convex paths;
 * the deprecation warning is suppressed for newer SDKs.
 */
package shape;

import android.graphics.Outline;
import android.graphics.Path;

/** Outline calls up to API 29: a convex path. */
public final class OutlineApi29 {
    private OutlineApi29() {
    }

    @SuppressWarnings("deprecation")
    public static void setPath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
