/*
 * Gives width, maximum height, paddings and layout params of the button when extended.
 */
package fab;

import android.view.ViewGroup;

/** Size of an extended floating action button in its extended state. */
public interface FabSize {
    int getWidth();

    int getMaxHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
