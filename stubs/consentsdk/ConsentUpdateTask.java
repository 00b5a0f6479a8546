// Stand-in for the user-consent SDK: a consent info update; with no consent service nothing is fetched or stored, only logged.
package consentsdk;

import android.app.Activity;

public final class ConsentUpdateTask implements Runnable {
    public final Object executor;
    public final Activity activity;
    public final Object params;
    public final Object successListener;
    public final Object failureListener;

    public ConsentUpdateTask(Object executor, Activity activity, Object params, Object successListener, Object failureListener) {
        this.executor = executor;
        this.activity = activity;
        this.params = params;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() { new FormLoadError("No consent service is available.", 2).log(); }
}
