/*
 * Wraps an ItemCollection in a sized spliterator that reports ordered, non-null and immutable
 * elements.
 */
package ads.mediation.bridge;

import java.util.Spliterator;
import java.util.Spliterators;

public abstract class SpliteratorUtils
{

    public static Spliterator toSpliterator(collect.ItemCollection itemcollection)
    {
        // These flags are declared, not checked against the contents.
        return Spliterators.spliterator(itemcollection,
                Spliterator.ORDERED | Spliterator.NONNULL | Spliterator.IMMUTABLE);
    }
}
