/*
 * Applies an option that only exists from API 33 to a shortcut builder; callers must check the
 * level before using this class.
 */
package app.shortcut;

import android.content.pm.ShortcutInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

/** Shortcut options of API 33. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
public final class ShortcutApi33 {

    private ShortcutApi33() {
    }

    /** The shortcut shows on every surface. */
    public static void configure(ShortcutInfo.Builder builder) {
        // A mask of 0 excludes the shortcut from no surface.
        builder.setExcludedFromSurfaces(0);
    }
}
