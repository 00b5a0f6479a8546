// Stand-in for Firebase telemetry upload: store of the events waiting for upload.
package storage;

public interface TransportStore {
}
