/*
 * Handles a popup's dismissal by kind. Kind 0 expects target to be a ClickListener whose own
 * target is a MenuSelectorFragment, and posts a task of kind 9 on that fragment's scroll view. Any
 * other kind expects a ColorPickerPopup and cancels its loader.
 */
package fragment;

import android.widget.PopupWindow;

import app.ui.listener.ClickListener;
import app.ui.listener.TaskRunnable;
import colorpicker.ColorPickerPopup;

/**
 * Popup dismiss listener: kind 0 restores the scroll position of a menu selector, kind 1 stops
 * the colour loader of a colour picker popup.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final int kind;
    public final Object target;

    public PopupDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        if (kind == 0) {
            MenuSelectorFragment fragment =
                    (MenuSelectorFragment) ((ClickListener) target).target;
            if (fragment.scrollView != null) {
                // Posting defers the task to the scroll view's message queue instead of running it
                // during the dismissal.
                fragment.scrollView.post(new TaskRunnable(9, fragment));
            }
        } else {
            ColorPickerPopup popup = (ColorPickerPopup) target;
            if (popup.loader != null) {
                popup.loader.cancel(true);
            }
        }
    }
}
