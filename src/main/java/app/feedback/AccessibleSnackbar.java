/*
 * Snackbar that can replace its duration with the accessibility-recommended timeout and then
 * register itself with the shared TypefaceMetadata scheduler. Under the scheduler's database lock,
 * it either updates and reschedules the record that is already pending for this snackbar, or
 * updates or creates the queued record. If there is no pending record, or sendMessage(pending, 4)
 * returns false, the pending slot is cleared and the queue is dispatched at once.
 */
package app.feedback;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.widget.PlatformApi29;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.calranix.theme.R;

import app.work.TypefaceMetadata;
import feedback.SnackbarCallback;

public final class AccessibleSnackbar extends SnackbarBase {
    public static final int[] STYLE_ATTRS = {
            R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    /**
     * Taken from the parent's context. It is used only for the API 29+ recommended-timeout query.
     */
    public final AccessibilityManager accessibilityManager;

    public AccessibleSnackbar(Context context, ViewGroup parent,
          SnackbarContentLayout content, SnackbarContentLayout containerLayout) {
        super(context, parent, content, containerLayout);
        accessibilityManager = (AccessibilityManager)
                parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public final void applyAccessibleDuration() {
        TypefaceMetadata metadata = TypefaceMetadata.getInstance();

        // An indefinite duration (-2) is never adjusted for accessibility
        int duration = this.duration;
        // getRecommendedTimeoutMillis exists only from API 29 (Q), so older devices keep the
        // unadjusted duration.
        if (duration != -2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            duration = PlatformApi29.getRecommendedTimeoutMillis(accessibilityManager, duration);
        }

        SnackbarCallback snackbar = this.snackbar;

        final int lengthAccessibility = duration;
        final SnackbarCallback s = snackbar;

        synchronized (metadata.database) {
            // This snackbar is already pending. Its record takes the new duration, the handler
            // messages posted with that record as token are dropped, and a fresh timeout is
            // scheduled so the old one cannot fire early.
            if (metadata.isCurrent(s)) {
                SnackbarRecord pending = (SnackbarRecord) metadata.pending;
                pending.duration = lengthAccessibility;
                ((Handler) metadata.handler).removeCallbacksAndMessages(pending);
                metadata.scheduleTimeout((SnackbarRecord) metadata.pending);
                return;
            }
            SnackbarRecord queued = (SnackbarRecord) metadata.queued;
            // The queued record is reused when it already wraps this snackbar. Otherwise it is
            // overwritten, so at most one record waits in the queue.
            if (queued != null && queued.viewRef.get() == s) {
                ((SnackbarRecord) metadata.queued).duration = lengthAccessibility;
            } else {
                metadata.queued = new SnackbarRecord(lengthAccessibility, s);
            }
            SnackbarRecord pending = (SnackbarRecord) metadata.pending;
            if (pending == null || !metadata.sendMessage(pending, 4)) {
                metadata.pending = null;
                metadata.dispatchQueued();
            }
        }
    }
}
