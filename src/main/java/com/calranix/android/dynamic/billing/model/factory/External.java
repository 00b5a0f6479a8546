/*
 * Product of type "external" whose id is the key package, never legacy, with icon and title 0, so
 * getTitle always returns its fallback; isInstalled just calls the subclass's f.
 */
package com.calranix.android.dynamic.billing.model.factory;

import android.content.Context;

import com.calranix.android.dynamic.billing.model.base.DynamicProduct;

/**
 * Product sold outside the store: a key app given by its package.
 */
public abstract class External extends DynamicProduct {

    public External(String key) {
        super(key, "external", false, 0, 0);
    }

    /** Whether the key app is installed. */
    public abstract boolean f(Context context);

    public boolean isInstalled(Context context) {
        return f(context);
    }
}
