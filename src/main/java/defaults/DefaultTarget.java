/*
 * Singleton marker with no state; use INSTANCE, since the constructor is private.
 */
package defaults;

/** The target of a handler built without one. */
public final class DefaultTarget {
    public static final DefaultTarget INSTANCE = new DefaultTarget();

    private DefaultTarget() {
    }
}
