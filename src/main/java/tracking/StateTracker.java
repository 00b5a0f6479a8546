/*
 * Single-query interface reporting whether the device state of the given kind holds.
 */
package tracking;

/** Tracks a device state: {@code true} while it holds (charging, storage not low, network). */
public interface StateTracker {
    boolean holds(int kind);
}
