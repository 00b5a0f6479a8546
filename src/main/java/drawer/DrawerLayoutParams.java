/*
 * Drawer layout params with a peeking flag that other code sets and reads; it starts false.
 */
package drawer;

import androidx.drawerlayout.widget.DrawerLayout;

/** Layout params of a drawer child that also tell whether it peeks from its edge. */
public class DrawerLayoutParams extends DrawerLayout.LayoutParams {
    public boolean peeking;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
