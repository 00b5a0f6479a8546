/*
 * Lifecycle and readiness events that an ad manager receives from its host.
 */
package ads.consent;

/**
 * Ad manager events: the host is resumed, paused or destroyed, or ads may load. ConsentManager's notify helpers skip a null callback.
 */
public interface AdLifecycleCallback {

  void onPause();

  void onDestroy();

  void onResume();

  void onAdsReady();
}
