/*
 * Holds one process-wide context, set by initialize and read by helpers. It is volatile so other
 * threads see the latest value, and getContext returns null before initialize runs.
 */
package support;

import android.content.Context;

/**
 * Keeps the application context for the helpers that need one without a caller's context.
 */
public final class ContextUtils {

    private static volatile Context context;

    public static void initialize(Context base) {
        Context app = base.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        context = app != null ? app : base;
    }

    public static Context getContext() {
        return context;
    }
}
