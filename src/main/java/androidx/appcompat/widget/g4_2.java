package androidx.appcompat.widget;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

/** API 29 form of View.computeFitSystemWindows. */
public final class g4_2 {
    private g4_2() {}

    public static void a(View view, Rect inoutInsets, Rect outLocalInsets) {
        Insets insets = view.computeSystemWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(inoutInsets)).build(), outLocalInsets)
                .getSystemWindowInsets();
        inoutInsets.set(insets.left, insets.top, insets.right, insets.bottom);
    }
}
