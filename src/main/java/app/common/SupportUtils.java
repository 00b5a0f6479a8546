/*
 * Static checks of platform features, plus a toast helper for errors.
 */
package app.common;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import access.AccessUtils;
import app.intents.IntentUtils;

/**
 * Platform support checks and error messages.
 */
public final class SupportUtils {

    /** Whether the platform has the dynamic (wallpaper) colour API. */
    public static boolean dynamicColorsSupported() {
        // Android 12 (API 31) and newer.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static void showError(Context context, int stringRes) {
        // A null context shows nothing and does not throw.
        if (context != null) {
            Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean canOpenDocument(Context context, String mime, boolean multiple) {
        // multiple is ignored; the check always asks IntentUtils about opening.
        return IntentUtils.canHandle(context, mime, true);
    }

    /** Whether the key is present, as the key stand-in answers. */
    public static boolean isKeyInstalled() {
        return AccessUtils.isAvailable();
    }
}
