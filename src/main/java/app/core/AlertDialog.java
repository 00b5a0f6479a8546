/*
 * Dialog that resolves its theme and builds a DialogController. On create it shows the
 * controller's title and either its custom view or its list.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import com.calranix.theme.R;

/** Alert dialog whose parts are held by a DialogController. */
public class AlertDialog extends DelegatingDialog {
    public final DialogController dialogController;

    public AlertDialog(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        // Made after super so that getContext and getWindow are already set up.
        dialogController = new DialogController(getContext(), this, getWindow());
    }

    /** A full theme resource id is kept; anything else resolves the alertDialogTheme attribute. */
    public static int resolveDialogTheme(Context context, int themeResId) {
        // The top byte of a resource id is its package, so 0x7f0e0001 is kept while 0 resolves the
        // theme attribute.
        if (((themeResId >>> 24) & 0xff) >= 1) {
            return themeResId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogController controller = dialogController;
        setTitle(controller.title);
        // A custom view wins over the list; with neither, no content view is set.
        if (controller.customView != null) {
            setContentView(controller.customView);
        } else if (controller.listView != null) {
            controller.listView.setAdapter(controller.adapter);
            // -1 means no item is checked.
            if (controller.checkedItem > -1) {
                controller.listView.setItemChecked(controller.checkedItem, true);
                controller.listView.setSelection(controller.checkedItem);
            }
            setContentView(controller.listView);
        }
    }
}
