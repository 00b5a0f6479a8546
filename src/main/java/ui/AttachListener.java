/*
 * One-shot attach listener that requests an insets pass once the view reaches a window.
 */
package ui;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Asks for window insets once the view is attached, then removes itself. */
public final class AttachListener implements View.OnAttachStateChangeListener {

    @Override
    public void onViewAttachedToWindow(View view) {
        // Removing itself first makes the listener act only on the first attach.
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
