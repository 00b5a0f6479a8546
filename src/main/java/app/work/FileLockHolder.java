/*
 * Takes an exclusive lock on a ".lck" file beside the given path, creating missing parent
 * directories first. The lock lasts as long as the channel kept in the public field stays open.
 */
package app.work;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/** Lock file beside a database ("<path>.lck"); channel is open while the lock is held. */
public final class FileLockHolder {
    private final String lockPath;
    public FileChannel channel;

    public FileLockHolder(String path) {
        lockPath = path + ".lck";
    }

    /** Blocks until this process holds the lock file. */
    public void acquire() throws IOException {
        File file = new File(lockPath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Opening the stream creates the lock file, or empties one that already exists.
        channel = new FileOutputStream(file).getChannel();
        channel.lock();
    }
}
