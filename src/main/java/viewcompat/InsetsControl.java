/*
 * Holds what is needed to control a view's window insets: the kind fixed at construction, the
 * view, and a WindowInsetsController field that the constructor leaves null.
 */
package viewcompat;

import android.view.View;
import android.view.WindowInsetsController;

/** Controls the window insets of a view, or through a controller (API 30). */
public final class InsetsControl {
    public final int kind;
    public WindowInsetsController controller;
    public View view;

    public InsetsControl(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
