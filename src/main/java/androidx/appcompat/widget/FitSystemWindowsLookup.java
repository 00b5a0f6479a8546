/*
 * Static, process-wide cache of a reflective lookup; the class cannot be instantiated.
 */
package androidx.appcompat.widget;

import java.lang.reflect.Method;

/** Cached lookup of View.computeFitSystemWindows: lookedUp is set once the lookup ran, method holds what it found. */
public final class FitSystemWindowsLookup {
    public static boolean lookedUp;
    public static Method method;

    private FitSystemWindowsLookup() {}
}
