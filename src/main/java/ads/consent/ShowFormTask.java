package ads.consent;

import app.dispatch.DispatchRunnable;

import adevents.AdScreen;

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
    ((ConsentManager) objectHolder.secondArg).showConsentForm((AdScreen) objectHolder.firstArg,
        false
    );
  }
}
