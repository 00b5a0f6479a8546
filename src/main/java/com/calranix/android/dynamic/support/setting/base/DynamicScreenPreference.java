/*
 * Adds no behaviour of its own: attribute loading, inflation, binding and preference tracking all
 * come from the parent constructor it forwards to.
 */
package com.calranix.android.dynamic.support.setting.base;

import android.content.Context;
import android.util.AttributeSet;

/** Preference row that opens a screen or runs an action when clicked. */
public class DynamicScreenPreference extends DynamicSimplePreference {

    public DynamicScreenPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
