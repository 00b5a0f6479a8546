package fab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** Extended floating action button that keeps the width (h0) and height (i0) of its layout. */
public class ExtendedFab extends ExtendedFloatingActionButton {
    public int h0;
    public int i0;

    public ExtendedFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
