/*
 * Unpacks a ConsentManager from the DispatchRunnable's secondArg and a screen from its firstArg,
 * clears the manager's loading flag and asks it to show the consent form without forcing.
 */
package ads.consent;

import app.dispatch.DispatchRunnable;

import adevents.AdScreen;

public final class ShowFormTask {
  public final DispatchRunnable holder;

  public ShowFormTask(DispatchRunnable holder) {
    this.holder = holder;
  }

  public final void showForm() {
    DispatchRunnable holder = this.holder;
    ((ConsentManager) holder.secondArg).loading = false;
    ((ConsentManager) holder.secondArg).showConsentForm((AdScreen) holder.firstArg,
        false
    );
  }
}
