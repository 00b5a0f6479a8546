/*
 * Single-query interface reporting whether a battery level is not low.
 */
package tracking;

/** Tracks the battery: {@code true} while its level is not low. */
public interface LevelTracker {
    boolean isNotLow();
}
