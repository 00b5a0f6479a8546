/*
 * Item row that, from construction on, sends its clicks to a ClickDispatcher built with code 6 and
 * the row itself, replacing any click listener set before.
 */
package com.calranix.android.dynamic.ads.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calranix.android.dynamic.support.view.base.DynamicItemView;

import app.dialogs.ClickDispatcher;

/** Row that asks for the ads consent again when clicked. */
public class DynamicConsentView extends DynamicItemView {

    public DynamicConsentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(6, this));
    }
}
