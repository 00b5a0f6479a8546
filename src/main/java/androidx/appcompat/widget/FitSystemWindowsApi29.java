/*
 * Computes how much of a system window inset rectangle a view consumes, through the API 29
 * WindowInsets path.
 */
package androidx.appcompat.widget;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

/** API 29 form of View.computeFitSystemWindows. */
public final class FitSystemWindowsApi29 {
    private FitSystemWindowsApi29() {}

    public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
        // The rectangle is wrapped as system window insets. computeSystemWindowInsets fills
        // outLocalInsets with the part this view applies and returns what remains.
        Insets insets = view.computeSystemWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(inoutInsets)).build(), outLocalInsets)
                .getSystemWindowInsets();
        // The remaining insets overwrite inoutInsets, keeping the in/out contract of the rectangle
        // form.
        inoutInsets.set(insets.left, insets.top, insets.right, insets.bottom);
    }
}
