/*
 * Product with the shop icon and the migrate title that passes the id, store type and legacy flag
 * through unchanged.
 */
package com.calranix.android.dynamic.billing.model.factory.option;

import com.calranix.android.dynamic.billing.model.base.DynamicProduct;
import com.calranix.theme.R;

/**
 * BuyLegacy one-time product.
 */
public class BuyLegacy extends DynamicProduct {

    public BuyLegacy(String id, String type, boolean legacy) {
        super(id, type, legacy, R.drawable.adb_ic_shop, R.string.adb_migrate);
    }
}
