/*
 * Frame layout that keeps its insets in public fields and applies them only when told to.
 */
package layout;

import android.content.Context;
import android.widget.FrameLayout;

/** A layout that pads its content by the bottom, left and right system insets. */
public class InsetAwareLayout extends FrameLayout {
    public int insetBottom;
    public int insetLeft;
    public int insetRight;

    public InsetAwareLayout(Context context) {
        super(context);
    }

    public void applyInsets() {
        // Keeps the current top padding and replaces the other three sides, so set the fields
        // first; any field left unset is 0.
        setPadding(insetLeft, getPaddingTop(), insetRight, insetBottom);
    }
}
