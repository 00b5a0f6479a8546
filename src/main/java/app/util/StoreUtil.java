/*
 * Two checks of the device's app store setup: one by device manufacturer, one by whether a given
 * store package is installed.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Tells which app store the device uses. */
public final class StoreUtil {
    private StoreUtil() {
    }

    /** @return {@code true} on a Samsung device, which ships the Galaxy Store. */
    public static boolean isGalaxyStore() {
        // Comparing with the constant first also returns false when the manufacturer is null.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** @return {@code true} if the Huawei AppGallery is installed. */
    public static boolean isAppGallery(Context context) {
        try {
            // Flag 0 only asks whether the package exists; a missing package throws and gives
            // false.
            context.getPackageManager().getPackageInfo("com.huawei.appmarket", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
