/*
 * Subscription product of type "subs", never legacy, with the payments icon and the subscribe
 * title; only the id varies.
 */
package com.calranix.android.dynamic.billing.model.factory.plan;

import com.calranix.android.dynamic.billing.model.base.DynamicProduct;
import com.calranix.theme.R;

/**
 * Monthly subscription product.
 */
public class Monthly extends DynamicProduct {

    public Monthly(String id) {
        super(id, "subs", false, R.drawable.adb_ic_payments, R.string.adb_subscribe);
    }
}
