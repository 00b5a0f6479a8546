/*
 * Builds the same kind of product as Monthly: type "subs", never legacy, with the payments icon
 * and the subscribe title; only the id is supplied.
 */
package com.calranix.android.dynamic.billing.model.factory.plan;

import com.calranix.android.dynamic.billing.model.base.DynamicProduct;
import com.calranix.theme.R;

/**
 * Yearly subscription product.
 */
public class Yearly extends DynamicProduct {

    public Yearly(String id) {
        super(id, "subs", false, R.drawable.adb_ic_payments, R.string.adb_subscribe);
    }
}
