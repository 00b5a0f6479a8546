/*
 * Pairs one in-process lock per database path with an optional cross-process file lock. Every
 * instance for the same path shares a single ReentrantLock.
 */
package db;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import app.work.FileLockHolder;

/** Lock on one database file: lock is shared in this process by path, fileLock guards it across processes. */
public final class DatabaseLock {
    private static final Map<String, ReentrantLock> LOCKS = new HashMap<>();

    public final ReentrantLock lock;
    public final FileLockHolder fileLock;

    public DatabaseLock(String path, boolean useFileLock) {
        // The map is accessed under synchronization, so two threads creating locks for a new path
        // cannot each make their own.
        synchronized (LOCKS) {
            ReentrantLock existing = LOCKS.get(path);
            if (existing == null) {
                existing = new ReentrantLock();
                LOCKS.put(path, existing);
            }
            lock = existing;
        }
        fileLock = useFileLock ? new FileLockHolder(path) : null;
    }
}
