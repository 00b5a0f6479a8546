/*
 * Lazily built popup. show builds the window once from the subclass content and then reuses it.
 * Subclasses may override the divider and shown hooks.
 */
package popup;

import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Popup anchored to a view; subclasses give its content. */
public abstract class BasePopup {

    public View anchor;
    public CharSequence title;
    public Integer[] customColors;
    public boolean alpha;
    public int defaultColor;
    public PopupWindow popupWindow;

    public BasePopup(View anchor) {
        this.anchor = anchor;
    }

    public abstract View getContentView();

    public View getDividerView() {
        return null;
    }

    public void applyDividers(int elevation, View contentView) {
    }

    public void build() {
        View content = getContentView();
        // The last argument makes the popup focusable, so it takes input focus while shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TypedValue value = new TypedValue();
        // Resolves the theme's colorBackground so the popup matches the window background.
        anchor.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(value.data));
        // 8 dp converted to pixels; the same value is passed to applyDividers.
        int elevation = (int) (8 * anchor.getResources().getDisplayMetrics().density);
        popupWindow.setElevation(elevation);
        applyDividers(elevation, content);
    }

    public void show() {
        // Built once; later calls reuse the same window and content.
        if (popupWindow == null) {
            build();
        }
        popupWindow.showAsDropDown(anchor);
        onPopupShown();
    }

    public void onPopupShown() {
    }

    public void dismiss() {
        // Does nothing when the popup was never built.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
