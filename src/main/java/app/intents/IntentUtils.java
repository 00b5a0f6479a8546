/*
 * Builds intents for the app's own activities and for document pickers, and tests whether any
 * activity can handle them. It also caches whether the app key is active. That flag is read from
 * preferences once, then returned until setAppKeyChecked(false) forces another read.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calranix.theme.activity.ActionActivity;

import app.preferences.AppPreferences;
import app.util2.AppUtils;

/**
 * Intents of the app's activities and the storage access framework.
 */
public final class IntentUtils {

    /**
     * True once keyActive holds a value loaded from preferences.
     */
    private static boolean keyChecked;

    private static boolean keyActive;

    public static Intent getActivityIntent(Context context, Class<?> clazz, int flags) {
        return new Intent(context, clazz).addFlags(flags);
    }

    public static Intent createActivityIntent(Context context, Class<?> clazz, int flags) {
        return getActivityIntent(context, clazz, flags);
    }

    /** Intent that applies the app theme selection ("-4") with the value. */
    public static Intent createThemeIntent(Context context, String value) {
        // NEW_TASK lets the intent start from a non-activity context. CLEAR_TOP brings an existing
        // ActionActivity forward and closes the activities above it.
        return getActivityIntent(context, ActionActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction("com.example.theme.intent.action.THEME")
                .putExtra("adt_extra_theme", "-4")
                .putExtra("adt_extra_value", value);
    }

    /** The shared stream for a send action, otherwise the data. */
    public static Uri getSharedUri(Intent intent, String action) {
        if (intent == null) {
            return null;
        }
        // The action parameter decides, not the intent's own action. For ACTION_SEND the file
        // comes in EXTRA_STREAM; otherwise it comes in the data uri. Either may be null.
        return Intent.ACTION_SEND.equals(action)
                ? intent.getParcelableExtra(Intent.EXTRA_STREAM) : intent.getData();
    }

    public static boolean isActivityAvailable(Context context, Intent intent) {
        // True only when the package manager lists at least one activity for the intent. A null
        // context or intent gives false.
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Whether a document of the mime type can be opened ({@code open}) or created. */
    public static boolean canHandle(Context context, String mime, boolean open) {
        Intent intent = new Intent(open ? Intent.ACTION_OPEN_DOCUMENT
                : Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE);
        // A comma list such as image/png,image/jpeg sets image/png as the type and passes both
        // through EXTRA_MIME_TYPES. A null mime asks for any type.
        String[] types = mime != null ? mime.split(",") : new String[] {"*/*"};
        intent.setType(types[0]);
        if (types.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        return isActivityAvailable(context, intent);
    }

    /** Whether the key app is activated (as AppUtils saves it); checked once until reset. */
    public static boolean isAppKeyActive() {
        if (!keyChecked) {
            // Defaults to false when nothing is stored under the key.
            keyActive = AppPreferences.getInstance().load(null, AppUtils.getAdkKey("activated"), false);
            keyChecked = true;
        }
        return keyActive;
    }

    public static void setAppKeyChecked(boolean checked) {
        // Passing false makes the next isAppKeyActive call read preferences again; passing true
        // keeps the cached value.
        keyChecked = checked;
    }
}
