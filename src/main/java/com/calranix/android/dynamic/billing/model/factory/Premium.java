/*
 * Subscription product of type "subs", never legacy, with the premium icon and title; only the id
 * varies.
 */
package com.calranix.android.dynamic.billing.model.factory;

import com.calranix.android.dynamic.billing.model.base.DynamicProduct;
import com.calranix.theme.R;

/**
 * Premium subscription product.
 */
public class Premium extends DynamicProduct {

    public Premium(String id) {
        super(id, "subs", false, R.drawable.adb_ic_premium, R.string.adb_premium);
    }
}
