/*
 * Shows or hides one options-menu item by id when run, and does nothing if the menu is absent or
 * lacks that item.
 */
package app.search;

import android.view.Menu;

public final class MenuItemVisibilityTask implements Runnable {

    public final BaseActivity activity;
    public final boolean visible;
    public final int menuItemId;

    public MenuItemVisibilityTask(BaseActivity activity, int menuItemId, boolean visible) {
        this.activity = activity;
        this.menuItemId = menuItemId;
        this.visible = visible;
    }

    @Override
    public final void run() {
        Menu menu = activity.optionsMenu;
        // A missing menu or item is skipped quietly rather than failing.
        if (menu != null) {
            int id = this.menuItemId;
            if (menu.findItem(id) != null) {
                activity.optionsMenu.findItem(id).setVisible(this.visible);
            }
        }

    }
}
