/*
 * Window insets listener that recomputes a view's margins as its stored base margins plus the
 * current system bar insets on every edge.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Keeps the initial margins of a view and adds the system bar insets to them. */
public final class MarginState implements OnApplyWindowInsetsListener {

    public final ViewGroup.MarginLayoutParams params;
    public final int left, top, right, bottom;
    public final View view;

    public MarginState(ViewGroup.MarginLayoutParams params, int left, int top, int right,
            int bottom, View view) {
        this.params = params;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.view = view;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Adding to the stored base, not to the current margins, keeps repeated inset passes from
        // stacking; e.g. a base top of 16 with a 24 px status bar gives 40 each time.
        params.setMargins(left + bars.left, top + bars.top, right + bars.right,
                bottom + bars.bottom);
        view.setLayoutParams(params);
        return insets;
    }
}
