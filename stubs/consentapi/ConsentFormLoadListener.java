// Stand-in for the user-consent SDK: told when a consent form has loaded.
package consentapi;

import consent.ConsentForm;

public interface ConsentFormLoadListener {
    void onConsentFormLoaded(ConsentForm form);
}
