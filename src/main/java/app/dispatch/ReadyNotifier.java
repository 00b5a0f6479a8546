/*
 * Signals a shared element transition that its elements are ready, and does nothing when no
 * listener is passed.
 */
package app.dispatch;

import android.app.SharedElementCallback;

/** Tells a transition that its shared elements are ready. */
public final class ReadyNotifier {
    private ReadyNotifier() {
    }

    public static void signal(SharedElementCallback.OnSharedElementsReadyListener listener) {
        if (listener != null) {
            listener.onSharedElementsReady();
        }
    }
}
