// Stand-in for Google Mobile Ads: argument and thread checks of the mediation callbacks.
package m3;

import android.os.Looper;

public final class Preconditions {
    private Preconditions() {
    }

    /** Throws unless called on the main thread. */
    public static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }

    /** @return The reference, which must not be {@code null}. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
