/*
 * Product with the shop icon and the buy title that passes the id, store type and legacy flag
 * through unchanged.
 */
package com.calranix.android.dynamic.billing.model.factory;

import com.calranix.android.dynamic.billing.model.base.DynamicProduct;
import com.calranix.theme.R;

/**
 * Lifetime one-time product.
 */
public class Lifetime extends DynamicProduct {

    public Lifetime(String id, String type, boolean legacy) {
        super(id, type, legacy, R.drawable.adb_ic_shop, R.string.adb_buy);
    }
}
