/*
 * Static forwards to Context methods added in API level 23: a colour lookup and the class-based
 * system service lookups.
 */
package androidx.appcompat.widget;

import android.content.Context;

/** API 23 context calls. */
public final class ContextApi23 {
    private ContextApi23() {}

    /**
     * Throws Resources.NotFoundException for an unknown id.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Object getSystemService(Context context, Class<?> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static String getSystemServiceName(Context context, Class<?> serviceClass) {
        return context.getSystemServiceName(serviceClass);
    }
}
