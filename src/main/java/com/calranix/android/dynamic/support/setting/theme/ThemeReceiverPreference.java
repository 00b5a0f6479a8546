/*
 * Uses the simple row unchanged and only sets a ClickDispatcher as the listener for clicks on the
 * whole row, passing this row to it.
 */
package com.calranix.android.dynamic.support.setting.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.calranix.android.dynamic.support.setting.base.DynamicSimplePreference;

import app.dialogs.ClickDispatcher;

/** Preference row asking the theme app for its permissions, or opening its store page. */
public class ThemeReceiverPreference extends DynamicSimplePreference {

    public ThemeReceiverPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(5, this));
    }
}
