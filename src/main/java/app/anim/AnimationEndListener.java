/*
 * Animation listener whose kind decides what happens when the animation ends. Only kind 2 acts: it
 * empties the pages of a header switcher that are not shown.
 */
package app.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ViewAnimator;

import app.search.HeaderSwapTask;

/** Animation listener; kind 2 clears the header page that a header swap has left. */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final int kind;
    /**
     * For kind 2 this must be a HeaderSwapTask, or the cast throws.
     */
    public final Object target;

    public AnimationEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (kind == 2) {
            ViewAnimator switcher = ((HeaderSwapTask) target).activity.headerSwitcher;
            // A null switcher ends the loop at once, so nothing is cleared.
            for (int i = 0; switcher != null && i < switcher.getChildCount(); i++) {
                View page = switcher.getChildAt(i);
                // Example: three pages with page 1 shown empties pages 0 and 2; pages that are not
                // ViewGroups stay as they are.
                if (i != switcher.getDisplayedChild() && page instanceof ViewGroup) {
                    ((ViewGroup) page).removeAllViews();
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
