package ads.consent;

import app.dispatch.DispatchRunnable;

import adevents.AdListener2;

public final class ShowFormTask {
  public final DispatchRunnable holder;

  public ShowFormTask(DispatchRunnable objectHolder) {
    this.holder = objectHolder;
  }

  /**
   * Clears loading first, then calls showConsentForm without forcing, so requestConsentUpdate
   * stops posting for the stored form.
   */
  public final void showForm() {
    DispatchRunnable objectHolder = this.holder;
    ((ConsentManager) objectHolder.secondArg).loading = false;
    ((ConsentManager) objectHolder.secondArg).showConsentForm((AdListener2) objectHolder.firstArg,
        false
    );
  }
}
