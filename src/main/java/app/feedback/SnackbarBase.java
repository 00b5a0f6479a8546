/*
 * Implements a bar that the main-thread handler shows and hides. showView adds the bar to its
 * parent with an entry animation and, if it is the queue's current bar, starts its timeout.
 * hideView removes the bar and drops its anchor listener; if the bar is current, it also clears
 * the pending entry and lets the queue dispatch the next bar. Queue checks run under the lock of
 * the manager's database object.
 */
package app.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import app.work.TypefaceMetadata;
import feedback.SnackbarCallback;

/**
 * A bar at the bottom of a parent view that the shared queue shows one at a time: message 0 on
 * the handler shows a bar, message 1 hides it.
 */
public abstract class SnackbarBase {

    /**
     * Tied to the main looper, so both messages change views on the UI thread wherever they are
     * sent from.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        SnackbarBase bar = (SnackbarBase) message.obj;
        if (message.what == 0) {
            bar.showView();
        } else if (message.what == 1) {
            bar.hideView();
        } else {
            // Any other what value is left unhandled. The cast above still runs first, so obj must
            // be a bar or null.
            return false;
        }
        return true;
    });

    public final Context context;
    public final ViewGroup parentView;
    public final FrameLayout view;
    public final SnackbarCallback snackbar = new SnackbarCallback(this);
    public int duration;
    public int animationMode;
    public AnchorListener anchorListener;

    public SnackbarBase(Context context, ViewGroup parent, SnackbarContentLayout content,
            SnackbarContentLayout containerLayout) {
        this.context = context;
        this.parentView = parent;
        this.view = new FrameLayout(context);
        view.addView(content);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
    }

    public FrameLayout getView() {
        return view;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** 0 slides the bar in, any other mode fades it in. */
    public void update(int mode) {
        animationMode = mode;
    }

    public void showView() {
        // Adding only when unattached keeps a repeated show message from adding the view twice or
        // restarting its animation. The timeout check below still runs.
        if (view.getParent() == null) {
            parentView.addView(view);
            if (animationMode == 0) {
                // Before the first layout the height is 0, so the bar starts 200 pixels down. Once
                // measured, it starts exactly its own height below.
                view.setTranslationY(view.getHeight() > 0 ? view.getHeight() : 200);
                view.animate().translationY(0).start();
            } else {
                view.setAlpha(0f);
                view.animate().alpha(1f).start();
            }
        }
        TypefaceMetadata manager = TypefaceMetadata.getInstance();
        // Holding the database lock keeps the current bar and the pending entry from changing
        // between the check and the scheduling.
        synchronized (manager.database) {
            if (manager.isCurrent(snackbar)) {
                manager.scheduleTimeout((SnackbarRecord) manager.pending);
            }
        }
    }

    public void hideView() {
        parentView.removeView(view);
        if (anchorListener != null) {
            anchorListener.detach();
        }
        TypefaceMetadata manager = TypefaceMetadata.getInstance();
        synchronized (manager.database) {
            if (manager.isCurrent(snackbar)) {
                // Clearing pending before dispatchQueued lets the next queued bar become the
                // current one.
                manager.pending = null;
                manager.dispatchQueued();
            }
        }
    }
}
