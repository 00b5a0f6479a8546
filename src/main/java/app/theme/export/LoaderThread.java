/*
 * A thread that waits on its own monitor until interrupted, so it stays alive holding what it
 * carries.
 */
package app.theme.export;

/** Thread that stays alive to hold a class loader for later lookups; it ends when interrupted. */
public final class LoaderThread extends Thread {

    public LoaderThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        synchronized (this) {
            try {
                while (!isInterrupted()) {
                    wait();
                }
            } catch (InterruptedException ignored) {
                // The interrupt flag that wait cleared when it threw is set again, and then run
                // ends.
                interrupt();
            }
        }
    }
}
