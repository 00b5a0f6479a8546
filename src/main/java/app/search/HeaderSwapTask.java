/*
 * Puts a header view into the activity's ViewAnimator header switcher. It either loads the header
 * into the hidden child and animates to it, or replaces the visible child's content at once. Both
 * paths attach the area and report the header to the activity before the switcher shows or
 * redraws.
 */
package app.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import app.theme.export.ThemeUtils;

import motion.MotionConfig;

import app.anim.AnimationEndListener;

public final class HeaderSwapTask implements Runnable {

    public final BaseActivity activity;
    public final boolean addHeader;
    public final View header;
    public final boolean show;

    public HeaderSwapTask(BaseActivity activity, boolean show, View header, boolean addHeader) {
        this.activity = activity;
        this.show = show;
        this.header = header;
        this.addHeader = addHeader;
    }

    @Override
    public final void run() {
        ViewAnimator viewAnimator = activity.headerSwitcher;
        if (viewAnimator == null) {
            return;
        }
        // Sets the in-animation to play once and to report its end back to this task.
        if (viewAnimator.getInAnimation() != null) {
            activity.headerSwitcher.getInAnimation().setRepeatCount(0);
            activity.headerSwitcher.getInAnimation().setAnimationListener(new AnimationEndListener(2, this));
        }
        View header = this.header;
        // The animated swap needs all five conditions: show requested, a header already in the
        // current child, animations enabled, a non-null header and addHeader set. Failing any one
        // of them takes the immediate path.
        if (this.show && ((ViewGroup) activity.headerSwitcher.getCurrentView()).getChildCount() > 0 &&
                MotionConfig.getInstance().isAnimationEnabled() && header != null && this.addHeader) {
            ViewGroup headerArea = (ViewGroup) activity.headerSwitcher.getNextView();
            ThemeUtils.replaceChildView(headerArea, header, true);
            activity.attachHeaderView(headerArea);
            activity.onAddHeader(header);
            activity.headerSwitcher.showNext();
        } else {
            // Clearing both animations makes the change instant and leaves them cleared, so later
            // runs find no in-animation to configure.
            activity.headerSwitcher.setInAnimation(null);
            activity.headerSwitcher.setOutAnimation(null);
            ViewGroup headerArea = (ViewGroup) activity.headerSwitcher.getCurrentView();
            ThemeUtils.replaceChildView(headerArea, header, true);
            activity.attachHeaderView(headerArea);
            activity.onAddHeader(header);
            activity.headerSwitcher.invalidate();
        }

    }
}
