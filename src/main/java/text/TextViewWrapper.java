/*
 * Holds one text view, set at construction and never changed.
 */
package text;

import android.widget.TextView;

/** Wraps a text view. */
public final class TextViewWrapper {
    public final TextView textView;

    public TextViewWrapper(TextView textView) {
        this.textView = textView;
    }
}
