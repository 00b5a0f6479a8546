/*
 * Plain holder of a window's decor state, with no behaviour. Every field is public and mutable and
 * none is set here, so each starts null or false.
 */
package appcompat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/** Decor state of a window whose action mode view follows the system insets. */
public class DecorDelegate {
    public Context context;
    public View modeView;
    public boolean overlayMode;
    public View statusGuard;
    public ViewGroup subDecor;
    public Rect tempInsets;
    public Rect tempLocalInsets;
}
