package collect;

import java.util.AbstractCollection;

/** Read-only collection of non-null items kept in a fixed order. */
public abstract class ItemCollection<E> extends AbstractCollection<E> {
}
