package m0;

import android.graphics.Rect;

/** A pair of bounds. */
public final class b_2 {
    public final Rect a;
    public final Rect b;

    public b_2(Rect first, Rect second) {
        this.a = first;
        this.b = second;
    }
}
