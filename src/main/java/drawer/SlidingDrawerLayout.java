/*
 * Adds a search for the drawer child on one side and a flag that marks the children as already
 * sent a cancel event. Drawer children are found with the inherited isDrawerView check.
 */
package drawer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;

/** Drawer layout that peeks a drawer from its edge and finds drawers by gravity. */
public class SlidingDrawerLayout extends DrawerContainer {
    /** Set once the children got a cancel event for a peek, until a new touch starts. */
    public boolean childrenCanceledTouch;

    public SlidingDrawerLayout(Context context) {
        super(context);
    }

    /** @return The drawer child at the absolute gravity (left or right), or {@code null}. */
    public View findDrawerWithGravity(int gravity) {
        // Relative gravities are resolved with this layout's direction before masking, so START in
        // a left-to-right layout becomes LEFT.
        int side = GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Children are searched in order, so if two drawers share a side the first one is
        // returned.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // isDrawerView is tested first, so the cast to LayoutParams only runs on children that
            // have drawer params.
            if (isDrawerView(child) && (GravityCompat.getAbsoluteGravity(
                    ((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return child;
            }
        }
        // Reached when no drawer child sits on that side.
        return null;
    }
}
