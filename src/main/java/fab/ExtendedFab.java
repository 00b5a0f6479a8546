/*
 * Extended floating action button that stores a layout width and height in public fields, which
 * other code sets and reads.
 */
package fab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** Extended floating action button that keeps the width and height of its layout. */
public class ExtendedFab extends ExtendedFloatingActionButton {
    public int layoutWidth;
    public int layoutHeight;

    public ExtendedFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
