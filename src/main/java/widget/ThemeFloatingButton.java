/*
 * A FloatingActionButton subclass that adds no behaviour of its own; it supplies only the
 * two-argument constructor that layout inflation calls.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Floating action button that the theme previews colour from their theme. */
public class ThemeFloatingButton extends FloatingActionButton {

    public ThemeFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
