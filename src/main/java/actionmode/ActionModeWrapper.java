/*
 * Lets code that expects a platform action mode drive a support one, and hands callers the support
 * mode without unwrapping.
 */
package actionmode;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/** A platform action mode over a support action mode, which it keeps as wrappedMode. */
public final class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionMode wrappedMode;

    public ActionModeWrapper(Context context, ActionMode mode) {
        super(context, mode);
        this.wrappedMode = mode;
    }
}
