/*
 * Holds back-gesture state for a host picked by mode: a cancelled flag, a listener list and an
 * optional callback. Setting the flag notifies the callback. A cancelled back gesture only writes
 * a debug log, and only when the host is a FragmentManager.
 */
package app.search;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

import app.backpress.CancelDispatcher;
import app.callback.BackCallback;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Mode decides what host is; only mode 2, a FragmentManager host, logs a back cancel.
 */
public final class BackEventHandler {

    public BackCallback callback;
    public final CopyOnWriteArrayList listeners;
    public boolean cancelled;
    public final Object host;
    public final int mode;

    public BackEventHandler(int mode, Object host) {
        this.mode = mode;
        this.host = host;
        this.cancelled = false;
        this.listeners = new CopyOnWriteArrayList();
    }

    public void onBackCancelled() {
        switch (mode) {
            case 2:
                FragmentManager fragmentManager = (FragmentManager) host;
                // Checks the FragmentManager debug-log switch before building the message, so the
                // string concatenation is skipped when logging is off.
                if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + fragmentManager);
                }
                break;
        }
    }

    public final void onBackStarted() {}

    /**
     * Stores the flag before notifying, so the callback sees the new value when it runs; with no
     * callback attached, the flag is just stored.
     */
    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        BackCallback callback = this.callback;
        if (callback != null) {
            ((CancelDispatcher) callback).dispatch();
        }
    }
}
