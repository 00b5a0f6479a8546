// Stand-in for the user-consent SDK: consent information (its storage, readiness and form loader).
package consentsdk;

import java.lang.ref.WeakReference;

import executors.TaskExecutor;

public final class ConsentInfo {
    public final Object lock = new Object();
    public boolean ready;
    public final ConsentStorage storage;
    public final TaskExecutor taskExecutor;
    public final Loader loader = new Loader();

    public ConsentInfo(ConsentStorage storage, TaskExecutor taskExecutor) {
        this.storage = storage;
        this.taskExecutor = taskExecutor;
    }

    /** The form loader, held weakly. */
    public static final class Loader {
        public WeakReference<Object> ref = new WeakReference<>(null);
    }
}
