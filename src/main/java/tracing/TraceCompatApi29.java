/*
 * Static wrapper over the platform Trace.isEnabled call, restricted to API 29 and higher.
 */
package tracing;

import android.os.Trace;

import androidx.annotation.RequiresApi;

/** Trace calls of API 29. */
@RequiresApi(29)
public final class TraceCompatApi29 {
    private TraceCompatApi29() {
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
