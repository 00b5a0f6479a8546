/*
 * Static cache of color state lists: a weak map from ResourceKey to a SparseArray of entries by
 * resource id, guarded by one lock. addToCache creates the per-key array on first use and stores
 * each list with a copy of the resources' current configuration.
 */
package rescompat;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/** Cache of the color state lists inflated from XML, by resources, theme and id. */
public final class ResourcesCompatCache {
    public static final Object lock = new Object();
    /**
     * Weak keys let an entry go once nothing else holds its key; WeakHashMap is not synchronized,
     * hence the lock.
     */
    public static final WeakHashMap<ResourceKey, SparseArray<CachedColorStateList>>
            colorStateCaches = new WeakHashMap<>();
    /**
     * One TypedValue per thread, shared through this holder.
     */
    public static final ThreadLocal<TypedValue> typedValues = new ThreadLocal<>();

    private ResourcesCompatCache() {
    }

    public static void addToCache(ResourceKey key, int id, ColorStateList value,
            Resources.Theme theme) {
        synchronized (lock) {
            SparseArray<CachedColorStateList> entries = colorStateCaches.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateCaches.put(key, entries);
            }
            // append replaces an existing entry for the same id; the configuration is copied, so
            // later changes to the resources do not alter the stored one.
            entries.append(id, new CachedColorStateList(value,
                    new Configuration(key.resources.getConfiguration()), theme));
        }
    }
}
