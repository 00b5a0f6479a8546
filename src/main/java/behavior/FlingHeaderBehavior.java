/*
 * App bar behaviour that owns an OverScroller built from the context and moves the header by
 * setting its top and bottom offset. It decides lifting from the scroll state of the coordinator's
 * children.
 */
package behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;

import com.google.android.material.appbar.AppBarLayout;

/** App bar behaviour whose fling is driven by its own scroller. */
public class FlingHeaderBehavior extends AppBarLayout.Behavior {
    public OverScroller scroller;

    public FlingHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    /** Moves the header to the given top offset. */
    public void setHeaderOffset(CoordinatorLayout parent, View header, int offset) {
        setTopAndBottomOffset(offset);
    }

    /** The bar lifts while the first scrolling child of the parent can still scroll up. */
    public static boolean shouldLift(CoordinatorLayout parent) {
        // Only the first child that is a nested scrolling child, a list or a scroll view is
        // checked. canScrollVertically(-1) is true while content remains above, and having no such
        // child gives false.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedScrollingChild || child instanceof AbsListView || child instanceof ScrollView) {
                return child.canScrollVertically(-1);
            }
        }
        return false;
    }
}
