/*
 * Returns an instance each time get is called.
 */
package factory;

/** Creates an instance on request. */
public interface InstanceFactory {
    Object get();
}
