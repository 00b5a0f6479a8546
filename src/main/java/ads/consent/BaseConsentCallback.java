package ads.consent;

/**
 * Base for callbacks passed to requestConsentUpdate. It adds a mutable loaded flag.
 */
public abstract class BaseConsentCallback implements ConsentFormCallback {

  public boolean loaded;
}
