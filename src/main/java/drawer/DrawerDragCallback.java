/*
 * Holds the drag state of one drawer edge: its gravity, set at construction, and the layout and
 * drag helper that other code assigns.
 */
package drawer;

import drag.DragHelper;

/** The drag of the drawer at one edge (gravity) of a drawer layout. */
public final class DrawerDragCallback {
    public final int gravity;
    public SlidingDrawerLayout drawerLayout;
    public DragHelper dragHelper;

    public DrawerDragCallback(int gravity) {
        this.gravity = gravity;
    }
}
