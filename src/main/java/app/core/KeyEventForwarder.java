package app.core;

import android.view.KeyEvent;

import keys.KeyEventTarget;

/**
 * Lets key dispatch fall back to the owner's plain Dialog handling, not its override.
 */
public final class KeyEventForwarder implements KeyEventTarget {
    public final DelegatingDialog owner;

    public KeyEventForwarder(DelegatingDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final boolean dispatchToSuper(KeyEvent event) {
        return this.owner.superDispatchKeyEvent(event);
    }
}
