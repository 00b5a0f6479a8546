/*
 * A MarginAdjustingFrameLayout subclass that only supplies the two-argument inflation constructor,
 * passing 0 as the default style attribute.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;

import ui.layout.MarginAdjustingFrameLayout;

/** Frame that adds the window insets to its margins. */
public class InsetAwareLayout extends MarginAdjustingFrameLayout {

    public InsetAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
