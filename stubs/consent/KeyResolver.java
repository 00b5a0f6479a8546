// Stand-in for the user-consent SDK: where a key the consent form writes is stored.
// The IAB consent strings live under their own names in the app's default preferences; other keys cannot be mapped.
package consent;

import android.content.Context;

public final class KeyResolver {
    public static common.Pair resolve(Context context, String key) {
        if (key.startsWith("IABTCF_") || key.startsWith("IABGPP_") || key.equals("IABUSPrivacy_String")) {
            return new common.Pair(context.getPackageName() + "_preferences", key);
        }
        return null;
    }
}
