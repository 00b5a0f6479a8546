package app.search;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.dispatch.BackCancelTask;

import app.backpress.CancelDispatcher;
import app.callback.BackCallback;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Mode decides what host is; only mode 2, a FragmentManager host, does anything on back cancel.
 */
public final class BackEventHandler {

    public BackCallback callback;
    public final CopyOnWriteArrayList listeners;
    public boolean cancelled;
    public final Object host;
    public final int mode;

    public BackEventHandler(int type, Object host) {
        this.mode = type;
        this.host = host;
        this.cancelled = false;
        this.listeners = new CopyOnWriteArrayList();
    }

    public void onBackCancelled() {
        switch (mode) {
            case 2:
                FragmentManager fragmentManager = (FragmentManager) host;
                if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + fragmentManager);
                }
                if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                    Log.d("FragmentManager", "cancelBackStackTransition for transition " + fragmentManager.h);
                }
                a_2 backStackTransition = fragmentManager.h;
                // With no back-stack transition in progress there is nothing to cancel.
                if (backStackTransition != null) {
                    backStackTransition.r = false;
                    backStackTransition.d();
                    a_2 transition = fragmentManager.h;
                    BackCancelTask cancelTask = new BackCancelTask(9, fragmentManager);
                    // The task list is created on first use, so it can be null here.
                    if (transition.p == null) {
                        transition.p = new ArrayList<>();
                    }
                    transition.p.add(cancelTask);
                    fragmentManager.h.e(false, true);
                    // i is true only while z and E run; h is cleared last, once the transition has
                    // been handled.
                    fragmentManager.i = true;
                    fragmentManager.z(true);
                    fragmentManager.E();
                    fragmentManager.i = false;
                    fragmentManager.h = null;
                }
                break;
        }
    }

    public final void onBackStarted() {}

    /**
     * The flag is stored before dispatch so the callback sees the new value; without a callback
     * only the flag changes.
     */
    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        BackCallback callback = this.callback;
        if (callback != null) {
            ((CancelDispatcher) callback).dispatch();
        }
    }
}
