/*
 * Builds and returns its object when get is called.
 */
package factory;

/** Builds the object it stands for on request. */
public interface Listener {
    Object get();
}
