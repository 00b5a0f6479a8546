/*
 * Preview view specialised for widget themes; the constructor gives the base preview a new default
 * DynamicWidgetTheme, so it has a theme before any other call.
 */
package com.calranix.android.dynamic.support.theme.view.base;

import android.content.Context;
import android.util.AttributeSet;

import com.calranix.android.dynamic.support.model.DynamicWidgetTheme;

/** Preview of a widget theme. */
public class DynamicWidgetThemePreview extends DynamicThemePreview<DynamicWidgetTheme> {

    public DynamicWidgetThemePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDynamicTheme(new DynamicWidgetTheme());
    }
}
