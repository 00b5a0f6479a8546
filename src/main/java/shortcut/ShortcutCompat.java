/*
 * Makes builders for the two fixed shortcut ids and passes shortcut lists to ShortcutManager, to
 * add them or to update ones already there.
 */
package shortcut;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

/**
 * Builders and updates of the two dynamic app shortcuts.
 */
public final class ShortcutCompat {

    public static ShortcutInfo.Builder createBuilder(Context context) {
        // The id identifies the shortcut, so building again with the same id and updating replaces
        // that shortcut instead of adding another.
        return new ShortcutInfo.Builder(context, "shortcut_theme");
    }

    public static ShortcutInfo.Builder createAltBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_theme_alt");
    }

    public static boolean addDynamicShortcuts(ShortcutManager manager, List<ShortcutInfo> shortcuts) {
        // Returns the manager's answer, which is false when the call is rate-limited.
        return manager.addDynamicShortcuts(shortcuts);
    }

    public static boolean updateDynamicShortcuts(ShortcutManager manager,
            List<ShortcutInfo> shortcuts) {
        return manager.updateShortcuts(shortcuts);
    }
}
