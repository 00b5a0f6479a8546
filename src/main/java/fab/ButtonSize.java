/*
 * Gives the width, height, start and end padding and layout params of a button in one state.
 */
package fab;

import android.view.ViewGroup;

/** Size of an extended floating action button in one of its states. */
public interface ButtonSize {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
