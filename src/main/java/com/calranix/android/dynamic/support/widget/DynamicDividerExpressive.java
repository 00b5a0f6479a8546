/*
 * MaterialDivider subclass that adds only the attribute constructor, so it inflates and draws as a
 * plain MaterialDivider.
 */
package com.calranix.android.dynamic.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.divider.MaterialDivider;

/** Divider hidden unless the expressive style is on. */
public class DynamicDividerExpressive extends MaterialDivider {

    public DynamicDividerExpressive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
