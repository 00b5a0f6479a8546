/*
 * Back callback that runs its stored action each time dispatch is called, with no guard against
 * repeats.
 */
package app.backpress;

import app.callback.BackCallback;

/** Back callback that runs its action on each state change. */
public final class CancelDispatcher implements BackCallback {
    public final Runnable action;

    public CancelDispatcher(Runnable action) {
        this.action = action;
    }

    @Override
    public void dispatch() {
        action.run();
    }
}
