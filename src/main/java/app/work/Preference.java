/*
 * Immutable holder for one Preference row; the boxed long value may be null.
 */
package app.work;

/** A work preference row: a key and its long value. */
public final class Preference {
    public final String key;
    public final Long longValue;

    public Preference(String key, Long longValue) {
        this.key = key;
        this.longValue = longValue;
    }
}
