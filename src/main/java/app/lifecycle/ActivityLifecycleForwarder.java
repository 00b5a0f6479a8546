/*
 * Turns each Android activity lifecycle callback into an event object and hands it to one
 * dispatcher, tagging start, resume, pause, stop and destroy with the codes 0 to 4 in that order.
 * Creation forwards the restored Bundle, while saving state sends a future and copies whatever
 * Bundle comes back into the outgoing state.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
  public final ActivityEventDispatcher dispatcher;

  public ActivityLifecycleForwarder(ActivityEventDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // The Bundle is null when the activity is created fresh, and it is forwarded unchanged.
    dispatcher.dispatch(new ActivityBundleEvent(this, savedInstanceState, activity));
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    dispatcher.dispatch(new ActivityStateEvent(this, activity, 4));
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    dispatcher.dispatch(new ActivityStateEvent(this, activity, 2));
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    dispatcher.dispatch(new ActivityStateEvent(this, activity, 1));
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // Whoever handles the event supplies the Bundle to save through this future.
    BundleFuture future = new BundleFuture();
    dispatcher.dispatch(new ActivityBundleEvent(this, activity, future));
    // Waits up to 50 ms for the saved state to be filled in.
    Bundle bundle = future.await(50L);
    // A null result leaves outState as the framework built it; otherwise putAll copies each key
    // in, replacing any key of the same name.
    if (bundle != null) outState.putAll(bundle);
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    dispatcher.dispatch(new ActivityStateEvent(this, activity, 0));
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    dispatcher.dispatch(new ActivityStateEvent(this, activity, 3));
  }
}
