/*
 * Supplies an untyped Object each time get is called.
 */
package source;

/** A source of a value. */
public interface ValueSource {
    Object get();
}
