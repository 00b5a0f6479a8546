/*
 * GridLayoutManager subclass whose only constructor passes span count, orientation and reverse
 * layout straight to the parent.
 */
package com.calranix.android.dynamic.support.recyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** Grid layout manager of the themed lists. */
public class DynamicGridLayoutManager extends GridLayoutManager {

    public DynamicGridLayoutManager(Context context, int spanCount, int orientation,
            boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
