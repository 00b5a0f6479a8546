/*
 * Single version check: true on API 31 (S) and above, where the system derives colours from the
 * wallpaper, and false below.
 */
package support;

import android.os.Build;

/** What the platform offers to the themes. */
public final class PlatformSupport {

    private PlatformSupport() {
    }

    /** Colours taken from the wallpaper by the system (API 31). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
