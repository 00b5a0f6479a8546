// Stand-in for the user-consent SDK: a consent form; there is no form content here, so none ever loads or shows.
package consent;

import consentapi.ConsentFormLoadListener;
import formlisteners.FormResultListener;

public final class ConsentForm {
    public boolean preloaded;

    /** No form loads: neither listener is called. */
    public void load(ConsentFormLoadListener loadListener, FormResultListener resultListener) {}
}
