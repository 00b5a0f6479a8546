/*
 * Feature subclass adding nothing beyond a constructor that hands its name, resources and products
 * to Feature, where purchase state is kept.
 */
package com.calranix.theme.billing.feature;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.calranix.android.dynamic.billing.model.base.DynamicProduct;

import java.util.List;

/**
 * ThemeSearch feature implementation.
 */
public class ThemeSearch extends Feature {

    public ThemeSearch(@NonNull String name, @DrawableRes int icon, @StringRes int text,
            @StringRes int description, @NonNull List<DynamicProduct> products) {
        super(name, icon, text, description, products);
    }
}
