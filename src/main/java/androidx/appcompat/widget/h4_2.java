package androidx.appcompat.widget;

import java.lang.reflect.Method;

/** Cached lookup of View.computeFitSystemWindows: a is set once the lookup ran, b holds what it found. */
public final class h4_2 {
    public static boolean a;
    public static Method b;

    private h4_2() {}
}
