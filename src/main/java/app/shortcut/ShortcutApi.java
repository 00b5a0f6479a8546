/*
 * Thin wrappers around ShortcutInfo.Builder for building launcher shortcuts. Callers call prepare
 * first so that anything below API 25 fails fast. They then create a builder and set its fields,
 * and each setter changes that builder in place. The disabled message is cleared and the rank is
 * fixed at 0.
 */
package app.shortcut;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.PersistableBundle;

/** Builds launcher shortcuts (API 25 and later). */
public final class ShortcutApi {

    private ShortcutApi() {
    }

    /** Shortcuts need API 25. */
    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // This throws instead of returning false, so callers on older devices must catch it or
            // check the level first.
            throw new UnsupportedOperationException("Shortcuts need API 25");
        }
    }

    public static ShortcutInfo.Builder newBuilder(Context context, String id) {
        // The id identifies the shortcut; a builder with the same id describes the same shortcut.
        return new ShortcutInfo.Builder(context, id);
    }

    public static void setIcon(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }

    public static void setLongLabel(ShortcutInfo.Builder builder, CharSequence label) {
        builder.setLongLabel(label);
    }

    /** The shortcut has no message of its own when disabled. */
    public static void setDisabledMessage(ShortcutInfo.Builder builder) {
        builder.setDisabledMessage(null);
    }

    /** First position among the shortcuts. */
    public static void setRank(ShortcutInfo.Builder builder) {
        builder.setRank(0);
    }

    public static void setExtras(ShortcutInfo.Builder builder, PersistableBundle extras) {
        builder.setExtras(extras);
    }
}
