/*
 * Mutable holder of alert dialog contents: title, message, up to three buttons each with a text
 * and a click listener, and optional views. Only the context is fixed at construction; everything
 * else is assigned directly on the fields.
 */
package ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Contents of an alert dialog: texts, buttons and an optional custom view. */
public class DialogBuilder {

    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
    public View view;
    public View viewRoot;

    public DialogBuilder(Context context) {
        this.context = context;
    }
}
