/*
 * Moves a bar up so it stays above an anchor view. On each global layout it compares the anchor's
 * top with the bottom of the bar's parent. The attach and detach callbacks add and remove the
 * layout listener on the attached view's tree, and detach removes both registrations from the
 * anchor.
 */
package app.feedback;

import android.view.View;
import android.view.ViewTreeObserver;

/** Keeps a bar above its anchor view while both are shown. */
public final class AnchorListener implements ViewTreeObserver.OnGlobalLayoutListener,
        View.OnAttachStateChangeListener {

    public final SnackbarBase bar;
    public final View anchor;

    public AnchorListener(SnackbarBase bar, View anchor) {
        this.bar = bar;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        int[] anchorLocation = new int[2];
        int[] parentLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        bar.parentView.getLocationInWindow(parentLocation);
        // Example: a parent top of 100 and height of 800 give a bottom of 900. An anchor top of
        // 850 shifts the bar up by 50; an anchor top of 950 gives 0. The bar therefore never moves
        // down.
        int bottom = parentLocation[1] + bar.parentView.getHeight();
        bar.view.setTranslationY(-Math.max(0, bottom - anchorLocation[1]));
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void detach() {
        anchor.removeOnAttachStateChangeListener(this);
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
