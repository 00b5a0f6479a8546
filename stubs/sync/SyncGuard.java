// Stand-in for Firebase telemetry upload: guards the critical sections of the event store.
package sync;

public interface SyncGuard {
}
