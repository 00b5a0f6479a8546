/*
 * Immutable cache entry pairing a color state list with the configuration and the theme's hash
 * given when it was stored.
 */
package rescompat;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

/** A cached color state list with the configuration and theme it was inflated for. */
public final class CachedColorStateList {
    public final ColorStateList colorStateList;
    public final Configuration configuration;
    public final int themeHash;

    public CachedColorStateList(ColorStateList colorStateList, Configuration configuration,
            Resources.Theme theme) {
        this.colorStateList = colorStateList;
        this.configuration = configuration;
        // Only the hash is kept, so the entry holds no reference to the theme; a null theme gives
        // 0.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
