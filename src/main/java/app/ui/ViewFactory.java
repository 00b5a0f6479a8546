/*
 * Builds a View from a type, a layout resource, a tag and a column count.
 */
package app.ui;

import android.view.View;

public interface ViewFactory {
    View createView(int type, int layoutRes, String tag, int columns);
}
