/*
 * Bridges menu presenter events to a ViewHolder. Closing a menu finds and closes the panel that
 * owns it, and opening a root menu notifies the window callback.
 */
package app.core;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public final class MenuCallback implements MenuPresenter.Callback {
    public final ViewHolder owner;

    public MenuCallback(ViewHolder viewHolder) {
        owner = viewHolder;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        PanelState panelState;
        boolean isSubMenu;
        int count;
        MenuBuilder targetMenu;
        // A submenu is mapped to its root menu, because panels are matched against root menus.
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        if (rootMenu != menuBuilder) {
            isSubMenu = true;
        } else {
            isSubMenu = false;
        }
        if (isSubMenu) {
            targetMenu = rootMenu;
        } else {
            targetMenu = menuBuilder;
        }
        // A null panels array counts as empty, so no panel matches and nothing is closed.
        PanelState[] panelStateArr = owner.panels;
        if (panelStateArr != null) {
            count = panelStateArr.length;
        } else {
            count = 0;
        }
        int index = 0;
        while (true) {
            if (index < count) {
                panelState = panelStateArr[index];
                if (panelState != null && panelState.menu == targetMenu) {
                    break;
                }
                index++;
            } else {
                panelState = null;
                break;
            }
        }
        if (panelState == null) {
            return;
        }
        // For a submenu, the panel closed callback receives the root menu and the panel is always
        // closed fully, whatever allMenusAreClosing says.
        if (isSubMenu) {
            this.owner.callOnPanelClosed(panelState.featureId, panelState, rootMenu);
            this.owner.closePanel(panelState, true);
            return;
        }
        this.owner.closePanel(panelState, allMenusAreClosing);
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback;
        if (menuBuilder == menuBuilder.getRootMenu()) {
            ViewHolder viewHolder = this.owner;
            if (viewHolder.hasActionBar && (callback = viewHolder.window.getCallback()) != null && !this.owner.destroyed) {
                // 108 is the feature id of the support action bar
                callback.onMenuOpened(108, menuBuilder);
            }
        }
        // Returns true for every menu, whether or not the callback was notified.
        return true;
    }
}
