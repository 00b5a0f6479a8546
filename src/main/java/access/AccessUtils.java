/*
 * Answers two questions: whether paid features are unlocked (by way of a_2.f), and whether any
 * installed app can handle a document picker for a MIME type.
 */
package access;

import android.content.Context;
import android.content.Intent;

/** Access to the features that need a purchase or the key. */
public final class AccessUtils {
    private AccessUtils() {
    }

    /** @return {@code true} once a feature is bought or the key is installed. */
    public static boolean isAvailable() {
        return a.a_2.f();
    }

    /** Whether a document picker can open files of this type (or create them when asked). */
    public static boolean checkAccess(Context context, String mimeType, boolean create) {
        Intent intent = new Intent(create ? Intent.ACTION_CREATE_DOCUMENT : Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType);
        // resolveActivity returns null when no activity matches the action, the openable category
        // and the type together.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
