/*
 * StaggeredGridLayoutManager subclass whose only constructor passes span count and orientation
 * straight through.
 */
package com.calranix.android.dynamic.support.recyclerview.widget;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Staggered grid layout manager of the themed lists. */
public class DynamicStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public DynamicStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
