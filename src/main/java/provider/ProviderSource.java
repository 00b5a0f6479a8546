/*
 * Single-method interface whose create() returns an untyped Object.
 */
package provider;

/** Creates the object it provides on each request. */
public interface ProviderSource {
    Object create();
}
