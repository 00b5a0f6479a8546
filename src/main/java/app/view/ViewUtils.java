/*
 * Sets text on a view and ties the view's visibility to whether that text is empty.
 */
package app.view;

import android.view.View;
import android.widget.TextView;

/** View helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the text in the view, or hides the view when there is no text. */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        // GONE rather than INVISIBLE, so a view without text takes no layout space.
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
