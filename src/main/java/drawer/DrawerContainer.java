/*
 * Extends DrawerLayout with a static check for whether a child is a drawer, judged by its absolute
 * horizontal gravity, and a method that reports a drawer's lock mode. SlidingDrawerLayout builds
 * on this check when it looks up drawers by gravity.
 */
package drawer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** Drawer layout that tells drawer children apart by their gravity and reports their lock mode. */
public class DrawerContainer extends DrawerLayout {
    public DrawerContainer(Context context) {
        super(context);
    }

    /** Whether the child is laid out as a drawer, at the left or right edge. */
    public static boolean isDrawerView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // A child whose params are not drawer params is never a drawer, and the check stops before
        // the cast below.
        if (!(params instanceof DrawerLayout.LayoutParams)) {
            return false;
        }
        // The gravity is made absolute with the child's own layout direction, so START in a
        // right-to-left child is tested as RIGHT.
        int gravity = GravityCompat.getAbsoluteGravity(((DrawerLayout.LayoutParams) params).gravity,
                child.getLayoutDirection());
        return (gravity & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    public int getLockMode(View drawerView) {
        // The result is whatever lock mode DrawerLayout keeps for that drawer view.
        return getDrawerLockMode(drawerView);
    }
}
