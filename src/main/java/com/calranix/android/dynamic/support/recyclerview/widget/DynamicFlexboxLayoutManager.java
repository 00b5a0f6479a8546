/*
 * FlexboxLayoutManager subclass whose only constructor passes the context straight through.
 */
package com.calranix.android.dynamic.support.recyclerview.widget;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/** Flexbox layout manager of the themed lists. */
public class DynamicFlexboxLayoutManager extends FlexboxLayoutManager {

    public DynamicFlexboxLayoutManager(Context context) {
        super(context);
    }
}
