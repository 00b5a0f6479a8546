/*
 * Declares the billing products that every feature shares, and the abstract base that the feature
 * subclasses extend. createFeatures builds a fresh list of those subclasses and passes each one
 * the same static products list, so every feature checks against one product set. Purchase state
 * lives in the inherited field m. a() reads m. c(boolean) writes m and then persists the value
 * through AppPreferences, except when AppUtils.getStatus() returns 1 or 3.
 */
package com.calranix.theme.billing.feature;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.calranix.android.dynamic.billing.model.base.DynamicFeature;
import com.calranix.android.dynamic.billing.model.base.DynamicProduct;
import com.calranix.android.dynamic.billing.model.factory.Lifetime;
import com.calranix.android.dynamic.billing.model.factory.Premium;
import com.calranix.android.dynamic.billing.model.factory.option.BuyLegacy;
import com.calranix.android.dynamic.billing.model.factory.plan.Monthly;
import com.calranix.android.dynamic.billing.model.factory.plan.Yearly;
import com.calranix.theme.R;
import com.calranix.theme.billing.product.EverydayKey;
import com.calranix.theme.billing.product.PalettesKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.AppUtils;
import app.preferences.AppPreferences;

/**
 * Feature class to store feature details.
 */
public abstract class Feature extends DynamicFeature {

    /**
     * Common products for billing.
     */
    public static final ArrayList<DynamicProduct> products = new ArrayList<>(Arrays.asList(
            new Premium("subs_app_premium"),
            new Monthly("subs-plan-base-month-1"),
            new Yearly("subs-plan-base-month-12"),
            new Lifetime("inapp_app_lifetime", "inapp", false),
            new PalettesKey("com.example.theme.key"),
            new BuyLegacy("legacy-base", "inapp", true),
            new EverydayKey("com.example.calendar.key")));

    /**
     * Create feature list to authenticate the billing.
     *
     * @return The list of features required to authenticate the billing.
     */
    public static @NonNull ArrayList<Feature> createFeatures() {
        // Builds a new list on every call, so a caller can reorder or trim it without affecting
        // other callers; the products list is different, because every feature receives the one
        // static instance and a change to it reaches them all.
        return new ArrayList<>(Arrays.asList(
                new RemoveAds("feat_remove_ads", R.drawable.ads_ic_block,
                        R.string.remove_ads, R.string.remove_ads_desc, products),
                new ThemeSearch("feat_theme_search", R.drawable.ads_ic_search,
                        R.string.theme_search_alt, R.string.theme_search_desc, products),
                new ThemeExtension("feat_theme_extension", R.drawable.ads_ic_extension,
                        R.string.theme_extension, R.string.theme_extension_desc, products),
                new PalettesWallpaper("feat_palettes_wallpaper",
                        R.drawable.ads_ic_image, R.string.wallpaper_label,
                        R.string.wallpaper_desc, products),
                new DataOperations("feat_data_operations",
                        R.drawable.adb_ic_backup, R.string.adb_data_operations,
                        R.string.backup_and_restore_desc, products)));
    }

    /**
     * Forwards every argument unchanged to DynamicFeature; nothing is checked or copied here.
     */
    public Feature(@NonNull String name, @DrawableRes int icon, @StringRes int text,
            @StringRes int description, @NonNull List<DynamicProduct> products) {
        super(name, icon, text, description, products);
    }

    @Override
    public boolean a() {
        return m;
    }

    /**
     * m is assigned before the status check, so a() reflects the new value even when the
     * persisting step below is skipped.
     */
    @Override
    public void c(boolean bought) {
        m = bought;

        // The state is not saved for the statuses 1 and 3.
        int status = AppUtils.getStatus();
        if (status == 1 || status == 3) {
            return;
        }

        // The key AppUtils.getAdkKey("installed") is the same for every feature, so whichever
        // feature calls c(boolean) last decides the stored value.
        AppPreferences.getInstance().save(AppUtils.getAdkKey("installed"), bought);
    }
}
