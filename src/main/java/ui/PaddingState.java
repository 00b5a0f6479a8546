/*
 * Window insets listener that sets a view's padding to its stored base padding plus the system bar
 * insets on the edges whose flags are set.
 */
package ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the initial padding of a view and adds the system bar insets on the chosen edges; with
 * the keyboard flag the bottom edge also makes room for the keyboard.
 */
public final class PaddingState implements OnApplyWindowInsetsListener {

    public final boolean left, top, right, bottom, keyboard;
    public final int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public PaddingState(boolean left, int paddingLeft, boolean top, int paddingTop,
            boolean right, int paddingRight, boolean bottom, int paddingBottom, boolean keyboard) {
        this.left = left;
        this.paddingLeft = paddingLeft;
        this.top = top;
        this.paddingTop = paddingTop;
        this.right = right;
        this.paddingRight = paddingRight;
        this.bottom = bottom;
        this.paddingBottom = paddingBottom;
        this.keyboard = keyboard;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The IME type joins the mask only when keyboard is set, and the combined insets then
        // apply on every enabled edge, not only the bottom.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                | (keyboard ? WindowInsetsCompat.Type.ime() : 0));
        // Base padding is kept separately so each pass recomputes rather than accumulates; e.g. a
        // base bottom of 8 with a 48 px navigation bar gives 56 every time, and a disabled edge
        // keeps its base.
        view.setPadding(paddingLeft + (left ? bars.left : 0), paddingTop + (top ? bars.top : 0),
                paddingRight + (right ? bars.right : 0),
                paddingBottom + (bottom ? bars.bottom : 0));
        return insets;
    }
}
