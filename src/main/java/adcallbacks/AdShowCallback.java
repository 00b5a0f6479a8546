/*
 * Event counter that is read and cleared around showing an interstitial.
 */
package adcallbacks;

/** Counts the events after which an interstitial ad may show. */
public interface AdShowCallback {
    long getEventCount();

    void resetEventCount();
}
