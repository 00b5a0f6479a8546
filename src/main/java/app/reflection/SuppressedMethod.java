/*
 * Resolves Throwable.addSuppressed once at class load, so callers test the field for null instead
 * of catching the lookup failure themselves.
 */
package app.reflection;

import java.lang.reflect.Method;

/** {@code Throwable.addSuppressed} looked up by reflection, or {@code null} where it is missing. */
public final class SuppressedMethod {
    public static final Method method = find();

    private SuppressedMethod() {
    }

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
