/*
 * Item row that, from construction on, sends its clicks to a ClickDispatcher built with code 15
 * and the row itself.
 */
package com.calranix.android.dynamic.billing.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calranix.android.dynamic.support.view.base.DynamicItemView;

import app.dialogs.ClickDispatcher;

/** Row that opens the purchase screen when clicked. */
public class DynamicBillingView extends DynamicItemView {

    public DynamicBillingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(15, this));
    }
}
