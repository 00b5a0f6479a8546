/*
 * Holds one package-private int constant, assigned zero in a static initialiser.
 */
package time;

/** Defaults set up before TimeConstants; reading VALUE loads this class first. */
final class DurationDefaults {
    static final int VALUE;

    static {
        VALUE = 0;
    }
}
