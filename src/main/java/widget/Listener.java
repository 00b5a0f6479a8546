/*
 * Declares the size values of an extended floating action button: its height, content width, start
 * and end paddings, and the layout parameters to use.
 */
package widget;

import android.view.ViewGroup;

/** Size of an extended floating action button: height, content width and paddings. */
public interface Listener {
    int getButtonHeight();

    int getContentWidth();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
