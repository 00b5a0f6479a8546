/*
 * Thin static wrappers over IntentUtils, plus a status check that picks a key dialog.
 */
package app.common;

import android.content.Context;
import android.content.Intent;

import app.intents.IntentUtils;

/**
 * Intent, storage and key prompt helpers.
 */
public final class CommonUtils {

    public static Intent createIntent(Context context, Class<?> clazz, int flags) {
        return IntentUtils.getActivityIntent(context, clazz, flags);
    }

    /** Whether a document of the mime type can be created ({@code open} false) or opened. */
    public static boolean isSaveSupported(Context context, String mime, boolean open) {
        return IntentUtils.canHandle(context, mime, open);
    }

    /**
     * Key dialog to show for the key status: 1 (installed, to activate) or 4 (removed), -1 for
     * none or when not prompting.
     */
    public static int generateDynamicKey(boolean prompt) {
        // The status is read on every call and never cached.
        int status = app.util2.AppUtils.getStatus();
        // Example: status 1 or 4 with prompt returns that status; status 2, or prompt false,
        // returns -1.
        return prompt && (status == 1 || status == 4) ? status : -1;
    }
}
