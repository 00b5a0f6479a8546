/*
 * Lets key dispatch code reach the base Dialog dispatch of its owning DelegatingDialog, bypassing
 * that dialog's overridden dispatchKeyEvent.
 */
package app.core;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public final class KeyEventForwarder implements KeyEventDispatcher.Component {
    public final DelegatingDialog owner;

    public KeyEventForwarder(DelegatingDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return this.owner.superDispatchKeyEvent(event);
    }
}
