/*
 * Scheduler entry that holds a snackbar through a weak reference, along with its display duration
 * and a paused flag.
 */
package app.feedback;

import feedback.SnackbarCallback;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {
    public final WeakReference viewRef;
    public int duration;
    public boolean paused;

    public SnackbarRecord(int duration, SnackbarCallback snackbar) {
        this.viewRef = new WeakReference(snackbar);
        this.duration = duration;
    }
}
