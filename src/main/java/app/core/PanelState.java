/*
 * Holds one menu panel's state as plain public fields with no behavior of its own; the panel code
 * reads and writes them directly.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.appcompat.view.ContextThemeWrapper;

public final class PanelState {
    public int featureId;
    public int background;
    public int gravity;
    public int windowAnimations;
    public AppDecorFrame decor;
    public View shownPanelView;
    public View createdPanelView;
    /**
     * Compared by identity with a closing menu's root to find this panel.
     */
    public MenuBuilder menu;
    public ListMenuPresenter listMenuPresenter;
    public ContextThemeWrapper listPresenterContext;
    public boolean isPrepared;
    public boolean isHandled;
    public boolean isOpen;
    public boolean refreshDecorView;
    public boolean refreshMenuContent;
    public Bundle frozenMenuState;
}
