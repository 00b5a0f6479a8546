/*
 * Abstract ad manager carrying a public loaded flag.
 */
package ads.consent;

/**
 * Base of the ad managers, passed to requestConsentUpdate. It adds a mutable loaded flag.
 */
public abstract class BaseAdManager implements AdLifecycleCallback {

  public boolean loaded;
}
