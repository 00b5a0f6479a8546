/*
 * Map key that counts two keys as equal when their Resources are equal and their themes are both
 * null or equal.
 */
package rescompat;

import android.content.res.Resources;

import java.util.Objects;

/** Cache key of resources with their theme. */
public final class ResourceKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourceKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object obj) {
        // resources must be non-null, or equals throws.
        return obj instanceof ResourceKey && resources.equals(((ResourceKey) obj).resources)
                && Objects.equals(theme, ((ResourceKey) obj).theme);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys give equal hashes.
        return Objects.hash(resources, theme);
    }
}
