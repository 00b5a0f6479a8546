/*
 * Copies an array into a new ArrayList, dropping null slots and keeping the order; for example {a,
 * null, b} gives [a, b].
 */
package collections;

import java.util.ArrayList;

/** Array helpers. */
public final class ArrayOps {
    private ArrayOps() {
    }

    /** @return The non-null elements in their order. */
    public static <T> ArrayList<T> nonNullList(T[] array) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : array) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
