// Stand-in for Google Play services: argument checks.
package common;

public final class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
