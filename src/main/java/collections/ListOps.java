/*
 * Text and copy helpers for lists: joinToText builds one string from any iterable, and toListCopy
 * gives a new ArrayList holding the same items.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

/** List helpers. */
public final class ListOps {
    private ListOps() {
    }

    /**
     * Joins the items as text. Bits 1, 2 and 4 of {@code defaults} pick the default separator
     * ", ", prefix and postfix; each item goes through the transform when there is one.
     */
    public static String joinToText(Iterable<?> items, CharSequence separator,
            CharSequence prefix, CharSequence postfix,
            Function1<Object, ? extends CharSequence> transform, int defaults) {
        // Bit 2 or a null prefix leaves the start empty; for items [1, 2], separator "; " and
        // defaults 6 (bits 2 and 4) the result is "1; 2".
        StringBuilder builder = new StringBuilder((defaults & 2) != 0 || prefix == null ? "" : prefix);
        CharSequence split = (defaults & 1) != 0 || separator == null ? ", " : separator;
        int count = 0;
        for (Object item : items) {
            // The separator goes before every item except the first, so one item gives no
            // separator and no items give just the prefix and postfix.
            if (count++ > 0) {
                builder.append(split);
            }
            builder.append(transform != null ? transform.invoke(item) : String.valueOf(item));
        }
        return builder.append((defaults & 4) != 0 || postfix == null ? "" : postfix).toString();
    }

    public static <T> ArrayList<T> toListCopy(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
