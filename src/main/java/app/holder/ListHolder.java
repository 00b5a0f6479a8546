/*
 * Keeps the list items taken from the data of a TaggedDispatcher when given one; otherwise it
 * keeps the source object itself, including null.
 */
package app.holder;

import app.dispatch.TaggedDispatcher;

/** Holds the items of a list: the product list of a built query, or a list of prices. */
public final class ListHolder {
    public final Object items;

    public ListHolder(Object source) {
        this.items = source instanceof TaggedDispatcher ? ((TaggedDispatcher) source).data : source;
    }
}
