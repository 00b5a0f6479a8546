/*
 * Static forwards to platform calls added in API level 29: an app-op check for usage stats, an
 * accessibility timeout and a shortcut builder setting.
 */
package androidx.appcompat.widget;

import android.app.AppOpsManager;
import android.content.pm.ShortcutInfo;
import android.view.accessibility.AccessibilityManager;

/** API 29 platform calls. */
public final class PlatformApi29 {
    private PlatformApi29() {}

    public static int checkUsageStatsOp(AppOpsManager manager, int uid, String packageName) {
        // The NoThrow form returns a mode such as AppOpsManager.MODE_ALLOWED where the throwing
        // form would raise a SecurityException.
        return manager.unsafeCheckOpNoThrow("android:get_usage_stats", uid, packageName);
    }

    public static int getRecommendedTimeoutMillis(AccessibilityManager manager, int duration) {
        // Declaring icons and text lets the system lengthen the timeout for users who asked for
        // more time. Without such a setting, the given duration comes back.
        return manager.getRecommendedTimeoutMillis(duration,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }

    public static void clearLongLived(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }
}
