/*
 * Caches the platform API level, boxed, once when the class loads.
 */
package app.platform;

import android.os.Build;

/** The API level of the running platform. */
public final class PlatformVersion {
    public static final Integer apiLevel = Build.VERSION.SDK_INT;

    private PlatformVersion() {
    }
}
