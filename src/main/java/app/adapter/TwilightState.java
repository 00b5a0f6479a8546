/*
 * Mutable holder of a night flag and the time of its next change.
 */
package app.adapter;

/** Twilight state of the night-time role: whether it is night and when that next changes. */
public final class TwilightState {
    public boolean isNight;
    public long nextUpdate;

    /** @return A state not yet computed: day, to be updated at once. */
    public static TwilightState create() {
        // Both fields keep their defaults, false and 0.
        return new TwilightState();
    }
}
