/*
 * Frame used as a bottom sheet. The constructor installs a ClickDispatcher built with this view as
 * its click listener. getBottomSheetBehavior looks through the layout parameters for the sheet's
 * behavior.
 */
package com.calranix.android.dynamic.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialogs.ClickDispatcher;

/** Bottom sheet frame; a click expands it. */
public class DynamicBottomSheet extends FrameLayout {

    public DynamicBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(3, this));
    }

    /** The sheet's behavior inside a coordinator layout, or null. */
    public BottomSheetBehavior<?> getBottomSheetBehavior() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Gives a behavior only when the parameters are CoordinatorLayout ones holding a
        // BottomSheetBehavior. Before the view has parameters, in another parent, or with a
        // different behavior, it returns null.
        return params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior
                ? (BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior() : null;
    }
}
