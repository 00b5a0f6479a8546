/*
 * Copies every direction passed to the superclass into a public field, which starts at any
 * direction, so other code can read the current direction.
 */
package behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/** Swipe to dismiss behaviour that keeps its swipe direction readable. */
public class DirectedSwipeDismissBehavior<V extends View> extends SwipeDismissBehavior<V> {
    public int swipeDirection = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        swipeDirection = direction;
    }
}
