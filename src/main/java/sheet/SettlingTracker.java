/*
 * Records the state a bottom sheet is settling towards and posts one task to the view's next
 * animation frame.
 */
package sheet;

import android.view.View;

import app.ui.listener.TaskRunnable;
import drag.DragHelper;

/** Keeps a bottom sheet settling towards its target state, one animation frame at a time. */
public final class SettlingTracker {
    public Object behavior;
    public View view;
    public DragHelper dragHelper;
    public boolean posted;
    public int targetState;

    public void continueSettlingToState(int state) {
        targetState = state;
        // While a task is already posted, a further call only updates targetState; with no view,
        // nothing is posted.
        if (!posted && view != null) {
            posted = true;
            view.postOnAnimation(new TaskRunnable(19, this));
        }
    }
}
