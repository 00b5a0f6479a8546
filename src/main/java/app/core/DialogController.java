/*
 * Holds the views, layout ids and theme-derived settings for one AlertDialog. The constructor
 * reads layout ids and the title flag from the alertDialogStyle attributes and keeps the dialog
 * only through a weak reference. DialogDelegate.create later fills in the title, icon, custom
 * view, list and adapter. Two static helpers toggle scroll indicators and choose the view that
 * receives dialog content.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;
import androidx.core.widget.NestedScrollView;

import theme.attrs.ThemeStyleables;
import com.calranix.theme.R;
import app.dialogs.ClickDispatcher;

import java.lang.ref.WeakReference;

public final class DialogController {

    public final Context context;
    public final AlertDialog dialog;
    public final Window window;

    public CharSequence title;
    public ListView listView;
    public View customView;

    /**
     * -1 means no item is checked. create copies the builder's checked item here.
     */
    public int checkedItem = -1;
    public final int listLayout;
    public final int singleChoiceLayout;
    public final int multiChoiceLayout;

    public ListAdapter adapter;
    public final int windowLayout;

    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    public NestedScrollView scrollView;

    public final boolean showTitle;
    public Drawable icon;

    public final ClickDispatcher handler = new ClickDispatcher(9, this);

    /**
     * Wraps the dialog in a WeakReference, so this handler does not keep the dialog reachable.
     */
    public final WeakHandler dialogRef;

    public DialogController(Context context, AlertDialog di, Window window) {
        this.context = context;
        dialog = di;
        this.window = window;

        WeakHandler weakHandler = new WeakHandler(0);
        weakHandler.target = new WeakReference<>(di);
        dialogRef = weakHandler;

        // Each index reads an entry of ThemeStyleables.dividerAttrs. Missing entries fall back to
        // 0 for resource ids and true for showTitle.
        TypedArray dialogAttributes = context.obtainStyledAttributes(null, ThemeStyleables.dividerAttrs,
                R.attr.alertDialogStyle, 0);
        windowLayout = dialogAttributes.getResourceId(0, 0);
        dialogAttributes.getResourceId(2, 0);
        listLayout = dialogAttributes.getResourceId(4, 0);
        dialogAttributes.getResourceId(5, 0);
        singleChoiceLayout = dialogAttributes.getResourceId(7, 0);
        multiChoiceLayout = dialogAttributes.getResourceId(3, 0);
        showTitle = dialogAttributes.getBoolean(6, true);
        dialogAttributes.getDimensionPixelSize(1, 0);
        // Recycled right after the last read, so this TypedArray must not be touched afterwards.
        dialogAttributes.recycle();

        // Requests window feature 1 on the dialog's delegate while the controller is being
        // constructed.
        di.getDelegate().requestWindowFeature(1);
    }

    /**
     * Direction -1 checks for content above and 1 for content below. Each indicator is visible
     * only when scrolling that way is possible, otherwise INVISIBLE so it keeps its space. A null
     * indicator is skipped.
     */
    public static void updateScrollIndicators(final View scroll, View topIndicator, View bottomIndicator) {
        if (topIndicator != null) {
            topIndicator.setVisibility(scroll.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottomIndicator != null) {
            bottomIndicator.setVisibility(scroll.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // Prefers the first container and detaches the second one; stubs are inflated before returning.
    public static ViewGroup resolveContainer(View containerFull, View containerPanel) {
        View container;

        if (containerFull == null) {
            container = containerPanel;
        } else {
            if (containerPanel != null) {
                ViewParent parent = containerPanel.getParent();

                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(containerPanel);
                }
            }

            container = containerFull;
        }

        // If both arguments are null, container is null and the method returns null.
        if (container instanceof ViewStub) {
            container = ((ViewStub) container).inflate();
        }

        return (ViewGroup) container;
    }
}
