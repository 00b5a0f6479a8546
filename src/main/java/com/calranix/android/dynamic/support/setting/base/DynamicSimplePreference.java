package com.calranix.android.dynamic.support.setting.base;

import android.content.Context;
import android.util.AttributeSet;

/** Preference row showing a title, summary, value and an optional action. */
public class DynamicSimplePreference extends DynamicPreference {

    public DynamicSimplePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
