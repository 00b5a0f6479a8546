// Stand-in for Firebase telemetry upload: the store of events waiting for upload.
package persistence;

public interface EventStore {}
