/*
 * Small string builders: k, m and n join their arguments, o appends a separator and a value to a
 * caller's builder and returns the text, and p starts a new builder.
 */
package androidx.activity;

/** Shared string-concatenation helpers. */
public final class g_2 {
    private g_2() {}

    /**
     * For example, k("size=", 3) gives "size=3".
     */
    public static String k(String prefix, int value) {
        return prefix + value;
    }

    public static String m(String prefix, String value) {
        return prefix + value;
    }

    public static String n(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Changes the builder passed in, so it still holds the appended text after the call.
     */
    public static String o(StringBuilder builder, String separator, String value) {
        return builder.append(separator).append(value).toString();
    }

    public static StringBuilder p(String prefix, String value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
