package app.search;

import android.view.Menu;

/**
 * Runs later, so the menu or the item may be gone; either case leaves the menu unchanged.
 */
public final class MenuItemVisibilityTask implements Runnable {

    public final BaseActivity fragment;
    public final boolean visible;
    public final int menuItemId;

    public MenuItemVisibilityTask(BaseActivity fragment, int menuItemId, boolean visible) {
        this.fragment = fragment;
        this.menuItemId = menuItemId;
        this.visible = visible;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.fragment;
        Menu menu = activity.optionsMenu;
        if (menu != null) {
            int id = this.menuItemId;
            if (menu.findItem(id) != null) {
                activity.optionsMenu.findItem(id).setVisible(this.visible);
            }
        }

    }
}
