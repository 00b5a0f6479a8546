package ui.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base class to adjust margins of a view depending on inset widths values.
 */
public abstract class MarginAdjustingFrameLayout extends FrameLayout {

    // System window insets.
    public int leftInset = 0;
    public int topInset = 0;
    public int rightInset = 0;
    public int bottomInset = 0;

    /**
     * The final margins are the original margins from the layout params plus the insets.
     * {@link #originalMargins} records the original margins.
     * <p>
     * {@link #addLeftInset} and friends tell whether each inset is added to the margin.
     */
    public Rect originalMargins;
    public boolean addLeftInset;
    public boolean addTopInset;
    public boolean addRightInset;
    public boolean addBottomInset;

    public MarginAdjustingFrameLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    /**
     * Rebuilds each margin as its recorded original plus its inset, but only for the sides whose
     * add flag is set. It calls requestLayout only when some margin actually changes, so repeated
     * calls with the same insets cost nothing.
     */
    public final void updateMargins() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // setLayoutParams sets originalMargins only for margin params, so the cast below holds
        // when the value came from there. When nothing is recorded, this logs and leaves the
        // margins as they are.
        if (originalMargins == null) {
            Log.w("a", "Unable to update margins because original view margins are not set");
            return;
        }

        // Build the final margins by adding original margins and insets.
        int marginLeft = originalMargins.left + (addLeftInset ? leftInset : 0);
        int marginRight = originalMargins.right + (addRightInset ? rightInset : 0);
        int marginTop = originalMargins.top + (addTopInset ? topInset : 0);
        int marginBottom = originalMargins.bottom + (addBottomInset ? bottomInset : 0);

        // Set the margins.
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) layoutParams;

        // Check if we need to update.
        if (marginLayoutParams.bottomMargin != marginBottom
                || marginLayoutParams.leftMargin != marginLeft
                || marginLayoutParams.rightMargin != marginRight
                || marginLayoutParams.topMargin != marginTop) {
            marginLayoutParams.bottomMargin = marginBottom;
            marginLayoutParams.leftMargin = marginLeft;
            marginLayoutParams.rightMargin = marginRight;
            marginLayoutParams.topMargin = marginTop;

            // ...and redo the layout.
            requestLayout();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            // The layout params are updated, record the new margins and update them to include the
            // system window insets.
            originalMargins =
                    new Rect(
                            marginParams.leftMargin,
                            marginParams.topMargin,
                            marginParams.rightMargin,
                            marginParams.bottomMargin);
            // The margins are recorded before this call, so each inset is added once to the
            // layout's own margin. If updateMargins ran first, it would write into these same
            // params and the inset-inclusive value would be recorded as the original.
            updateMargins();
        } else {
            // Without margin params there is nothing to adjust, and updateMargins becomes a logged
            // no-op.
            originalMargins = null;
        }
    }
}
