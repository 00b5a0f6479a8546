package androidx.appcompat.widget;

import android.content.Context;

/** API 23 context calls. */
public final class m0_2 {
    private m0_2() {}

    public static int a(Context context, int id) {
        return context.getColor(id);
    }

    public static Object c(Context context, Class<?> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static String d(Context context, Class<?> serviceClass) {
        return context.getSystemServiceName(serviceClass);
    }
}
