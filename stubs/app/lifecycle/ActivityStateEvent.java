// Stand-in for Google Mobile Ads: an activity reached a lifecycle state (0 started .. 4 destroyed).
package app.lifecycle;

import android.app.Activity;

public final class ActivityStateEvent {
    public final ActivityLifecycleForwarder source;
    public final Activity activity;
    public final int state;

    public ActivityStateEvent(ActivityLifecycleForwarder source, Activity activity, int state) {
        this.source = source;
        this.activity = activity;
        this.state = state;
    }
}
