package ads.consent;

/**
 * Consent form lifecycle events. ConsentManager's notify helpers skip a null callback.
 */
public interface ConsentFormCallback {

  void onDismissed();

  void onLoadFailed();

  void onLoaded();

  void onShown();
}
