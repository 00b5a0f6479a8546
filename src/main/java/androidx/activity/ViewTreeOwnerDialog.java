/*
 * ComponentDialog that exposes initViewTreeOwners, so a subclass that replaces setContentView can
 * still attach the dialog's owners to the decor view.
 */
package androidx.activity;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

/** ComponentDialog whose view-tree owners can be set by subclasses that replace setContentView. */
public class ViewTreeOwnerDialog extends ComponentDialog {
    public ViewTreeOwnerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Registers this dialog as the lifecycle, back-press dispatcher and saved-state owner on the
     * decor view, so views inside can look them up. getDecorView creates the decor first if it
     * does not exist yet.
     */
    public final void initViewTreeOwners() {
        View decor = getWindow().getDecorView();
        ViewTreeLifecycleOwner.set(decor, this);
        ViewTreeOnBackPressedDispatcherOwner.set(decor, this);
        ViewTreeSavedStateRegistryOwner.set(decor, this);
    }
}
