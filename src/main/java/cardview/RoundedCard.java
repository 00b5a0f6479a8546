/*
 * FrameLayout holding two reusable rectangles, one for content padding and one for shadow bounds.
 * setSuperPadding sets the view's own padding directly from four given values.
 */
package cardview;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/** A card whose padding is its content padding plus the room of its shadow. */
public class RoundedCard extends FrameLayout {
    public final Rect contentPadding = new Rect();
    public final Rect shadowBounds = new Rect();

    public RoundedCard(Context context) {
        super(context);
    }

    public static void setSuperPadding(RoundedCard card, int left, int top, int right,
            int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
