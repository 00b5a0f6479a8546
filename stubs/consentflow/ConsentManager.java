// Stand-in for the user-consent SDK: the consent flow's main thread handler and form loader.
package consentflow;

public final class ConsentManager {
    public Object mainHandler;
    public Object formLoader;
}
