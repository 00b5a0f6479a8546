/*
 * Holds a pending-result flag, a refresh task and a root view for other code to use.
 */
package screen;

import android.view.View;

/** A screen that refreshes its root view once a pending result arrives. */
public class ResultAwareScreen {
    public boolean pendingResult;
    public Runnable refreshRunnable;
    public View rootView;
}
