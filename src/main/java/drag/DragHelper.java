/*
 * Wraps a ViewDragHelper so callers can drive settling, stop it and slide a view to a position.
 * The edge size is read once when the wrapper is built. Every other call goes straight to the
 * helper, so the helper's own state decides each result.
 */
package drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/** Drags and settles the views of a layout through a view drag helper. */
public final class DragHelper {
    public final ViewDragHelper helper;
    /** Width of the edge a drag can start from, in pixels. */
    public final int edgeSize;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
        // Read once here, so a later change to the helper's edge size does not show in this field.
        this.edgeSize = helper.getEdgeSize();
    }

    /** @return {@code true} while the settling view still moves. */
    public boolean continueSettling() {
        // Passing true asks the helper to defer its callbacks, such as the change back to idle, to
        // a later frame instead of running them inside this call.
        return helper.continueSettling(true);
    }

    /** Sets the drag state; idle stops any settling. */
    public void setDragState(int state) {
        // Only the idle state has an effect here: abort cancels the current gesture and ends any
        // settle in progress, so nothing moves after this call.
        if (state == ViewDragHelper.STATE_IDLE) {
            helper.abort();
        }
    }

    public boolean smoothSlideViewTo(View view, int left, int top) {
        return helper.smoothSlideViewTo(view, left, top);
    }
}
