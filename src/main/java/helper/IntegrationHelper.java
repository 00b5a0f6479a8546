/*
 * Static pass-throughs to helpers elsewhere in the app. Intent checks go to IntentUtils, showing
 * the keyboard goes to AppHelper, and the unlocked state goes to AccessUtils.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import access.AccessUtils;
import app.intents.IntentUtils;
import core.AppHelper;

/**
 * Checks for other apps that handle an intent or document, and the unlocked state.
 */
public final class IntegrationHelper {

    public static boolean isActivityAvailable(Context context, Intent intent) {
        return IntentUtils.isActivityAvailable(context, intent);
    }

    public static boolean canOpenDocument(Context context, String mime, boolean multiple) {
        return IntentUtils.canHandle(context, mime, true);
    }

    public static void showKeyboard(View view) {
        AppHelper.showKeyboard(view);
    }

    /** Whether the app is unlocked, as the key stand-in answers. */
    public static boolean isUnlocked() {
        // Returns whatever AccessUtils.isAvailable reports, with nothing cached here.
        return AccessUtils.isAvailable();
    }
}
