/*
 * Declares how wide and tall a button is in one display mode, together with its paddings and the
 * layout parameters for that mode.
 */
package widget;

import android.view.ViewGroup;

/** Size a button takes in one of its display modes. */
public interface SizeStrategy {
    int computeWidth();

    int computeHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
