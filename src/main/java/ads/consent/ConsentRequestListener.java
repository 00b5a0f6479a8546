/*
 * Handles a loaded consent form for the owning ConsentManager by storing it there. Then it either
 * releases the queued ad callbacks, or, when consent is required or showing is forced, posts a
 * dispatch for an Activity host to the main thread.
 */
package ads.consent;

import app.dispatch.DispatchRunnable;

import android.app.Activity;

import consentapi.ConsentFormLoadListener;

import consent.ConsentForm;

import adevents.AdScreen;

public final class ConsentRequestListener implements ConsentFormLoadListener {
  public final AdScreen activity;
  public final boolean forceShow;
  public final ConsentManager owner;

  /**
   * Both constructors set the same three fields and differ only in the order of their parameters.
   */
  public ConsentRequestListener(ConsentManager owner, AdScreen host, boolean forceShow) {
    this.owner = owner;
    this.activity = host;
    this.forceShow = forceShow;
  }

  @Override
  public void onConsentFormLoaded(ConsentForm consentForm) {
    ConsentManager owner = this.owner;
    owner.consentForm = consentForm;
    // Queued callbacks are flushed only when consent isn't required and showing isn't forced. A
    // host that is not an Activity gets nothing posted.
    if (!owner.isConsentRequired() && !this.forceShow) {
      owner.flushPendingCallbacks();
    } else if (owner.consentForm != null) {
      AdScreen host = this.activity;
      if (host instanceof Activity) {
        owner.handler.post(new DispatchRunnable(owner, host, 26, false));
      }
    }
  }

  public ConsentRequestListener(ConsentManager owner, boolean forceShow, AdScreen host) {
    this.owner = owner;
    this.forceShow = forceShow;
    this.activity = host;
  }
}
