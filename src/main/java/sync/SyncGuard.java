package sync;

/** Guards the critical sections of the event store. */
public interface SyncGuard {
}
