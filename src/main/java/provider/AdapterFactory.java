/*
 * One-method factory; callers get an untyped Object and must cast it.
 */
package provider;

/** Creates an adapter. */
public interface AdapterFactory {
    Object createAdapter();
}
