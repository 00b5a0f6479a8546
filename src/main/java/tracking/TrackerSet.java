/*
 * Immutable bag of five untyped references assigned once in the constructor; callers cast each
 * field to the type they expect.
 */
package tracking;

/**
 * Five shared values: the context and the charging, battery, storage and network trackers that
 * work constraints read, or the five providers the upload transport is wired from.
 */
public final class TrackerSet {
    /**
     * The fields are typed Object, so a wrong cast surfaces only when a caller reads them.
     */
    public final Object context;
    public final Object chargingTracker;
    public final Object batteryTracker;
    public final Object storageTracker;
    public final Object networkTracker;

    public TrackerSet(Object context, Object chargingTracker, Object batteryTracker,
            Object storageTracker, Object networkTracker) {
        this.context = context;
        this.chargingTracker = chargingTracker;
        this.batteryTracker = batteryTracker;
        this.storageTracker = storageTracker;
        this.networkTracker = networkTracker;
    }
}
