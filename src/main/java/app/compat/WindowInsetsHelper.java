/*
 * Wraps setDecorFitsSystemWindows for callers on API 30 and API 35.
 */
package app.compat;

import android.view.Window;

import androidx.annotation.RequiresApi;

/** Window inset calls of newer platforms. */
@RequiresApi(30)
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    /** Lets the decor view fit the system windows, or draws behind them. */
    @SuppressWarnings("deprecation")
    public static void applyApi30(Window window, boolean fits) {
        // true lets the system fit content inside the system bars; false lets the app draw behind
        // them and handle insets itself.
        window.setDecorFitsSystemWindows(fits);
    }

    /** As {@link #applyApi30}, on the platform that draws edge to edge by default. */
    @RequiresApi(35)
    @SuppressWarnings("deprecation")
    public static void applyApi35(Window window, boolean fits) {
        // Same call; only the API level required of callers differs.
        window.setDecorFitsSystemWindows(fits);
    }
}
