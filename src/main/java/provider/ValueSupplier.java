/*
 * Single-method interface; get() returns an untyped Object for callers to cast.
 */
package provider;

/** Supplies a value on request. */
public interface ValueSupplier {
    Object get();
}
