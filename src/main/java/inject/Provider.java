/*
 * Implementations decide whether get returns a new instance or a shared one.
 */
package inject;

/** Provides an instance on request. */
public interface Provider {
    Object get();
}
