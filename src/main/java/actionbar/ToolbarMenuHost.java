/*
 * Pairs a toolbar with the window callback that handles its options menu. The menu itself always
 * lives in the toolbar.
 */
package actionbar;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/** A toolbar that hosts the options menu of a window. */
public final class ToolbarMenuHost {
    public final Toolbar toolbar;
    /**
     * Not final, so the callback can be replaced after construction.
     */
    public Window.Callback windowCallback;

    public ToolbarMenuHost(Toolbar toolbar, Window.Callback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }
}
