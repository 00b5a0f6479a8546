/*
 * Single-method hook applied to a view, reporting success.
 */
package actions;

import android.view.View;

/** Accessibility action run on a view; tells whether it was performed. */
public interface Callback {
    boolean perform(View view);
}
