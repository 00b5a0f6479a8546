/*
 * Animation-end callback that tears down an action mode bar, reaching the bar's ViewHolder through
 * the target's CallbackAdapter owner.
 */
package core;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.core.ViewHolder;
import app.work.CallbackAdapter;

/**
 * Ends an animation of the action mode bar (kind 2): once faded out, the bar is hidden, its popup
 * closed and the animator released.
 */
public final class AnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(View view) {
        // target must be a CallbackAdapter whose owner is a ViewHolder; anything else throws
        // ClassCastException.
        ViewHolder holder = (ViewHolder) ((CallbackAdapter) target).owner;
        holder.actionModeView.setVisibility(View.GONE);
        if (holder.actionModePopup != null) {
            holder.actionModePopup.dismiss();
        }
        // Detaching the listener and clearing fadeAnim lets a later animation start fresh;
        // fadeAnim must be non-null at this point.
        holder.fadeAnim.setListener(null);
        holder.fadeAnim = null;
        // Requests window insets again because the bar, now GONE, takes no space.
        ViewCompat.requestApplyInsets(holder.subDecor);
    }
}
