/*
 * Estimates the size of an iterable: a Collection reports its real size, such as 3 for a
 * three-item list, and any other iterable counts as 10.
 */
package collections;

import java.util.Collection;

/** Iterable helpers. */
public final class IterableOps {
    private IterableOps() {
    }

    /** @return The size of a collection, or 10 for any other iterable. */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
