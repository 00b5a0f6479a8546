/*
 * Stores a single index, set once at construction and never changed.
 */
package app.resolver;

/** Colour resolver that takes the colour at an index of the dynamic colours. */
public class IndexedResolver {

    public final int index;

    public IndexedResolver(int index) {
        this.index = index;
    }
}
