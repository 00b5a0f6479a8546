/*
 * Holds the parts an alert dialog is built from. Callers set the public fields before building.
 * The context, fixed at construction, also supplies the layout inflater.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/** What an AlertDialog is built from. */
public class DialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public CharSequence title;
    public Drawable icon;
    public View view;
    public ListAdapter listAdapter;
    /**
     * Starts at -1, before any item has been chosen.
     */
    public int checkedItem = -1;
    public boolean singleChoice;
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface.OnKeyListener keyListener;

    public DialogParams(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
