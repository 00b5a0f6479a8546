/*
 * Immutable pair of Rect references; the rects themselves stay mutable.
 */
package m0;

import android.graphics.Rect;

/** A pair of bounds. */
public final class BoundsPair {
    public final Rect first;
    public final Rect second;

    public BoundsPair(Rect first, Rect second) {
        this.first = first;
        this.second = second;
    }
}
