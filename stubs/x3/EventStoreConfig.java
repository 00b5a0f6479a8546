// Stand-in for Firebase telemetry upload: the event store's configuration.
package x3;

public final class EventStoreConfig {}
