/*
 * Single-method interface; get() returns an untyped Object for callers to cast.
 */
package provider;

/** Provides an instance on request. */
public interface InstanceProvider {
    Object get();
}
