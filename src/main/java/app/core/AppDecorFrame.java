/*
 * Wraps the panel's content so that its owner sees key events first and so that a press landing
 * more than 5 pixels outside the frame's bounds closes the owner's panel at index 0 instead of
 * reaching any child view.
 */
package app.core;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import com.google.android.gms.internal.play_billing.v1_2;

import androidx.appcompat.view.ContextThemeWrapper;

public final class AppDecorFrame extends ContentFrameLayout {
	public final ViewHolder owner;
	public AppDecorFrame(ViewHolder owner, ContextThemeWrapper context) {
		super(context, null);
		this.owner = owner;
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// The owner gets the event first, and the normal view dispatch runs only when the owner
		// returns false.
		return owner.handleKeyEvent(event) || super.dispatchKeyEvent(event);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// Only the start of a gesture is tested, so a finger that moves outside after pressing
		// inside does not close the panel.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
            int y = (int) event.getY();
			// A touch outside the frame closes the panel.
			if(x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
			    owner.closePanel(owner.getPanel(0), true);
                // Returning true intercepts the gesture, so no child view sees it.
                return true;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void setBackgroundResource(int resId) {
		setBackgroundDrawable(v1_2.w(getContext(), resId));
	}
}
