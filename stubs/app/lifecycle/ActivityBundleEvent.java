// Stand-in for Google Mobile Ads: an activity was created with a saved state, or is saving its state into a future.
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityBundleEvent {
    public final ActivityLifecycleForwarder source;
    public final Activity activity;
    public final Bundle savedState;
    public final BundleFuture future;

    public ActivityBundleEvent(ActivityLifecycleForwarder source, Bundle savedState, Activity activity) {
        this.source = source;
        this.activity = activity;
        this.savedState = savedState;
        this.future = null;
    }

    public ActivityBundleEvent(ActivityLifecycleForwarder source, Activity activity, BundleFuture future) {
        this.source = source;
        this.activity = activity;
        this.savedState = null;
        this.future = future;
    }
}
