/*
 * Application base that builds the app singletons before the first activity and keeps each billing
 * feature's bought flag in line with the purchases. createInstances runs from the parent onCreate.
 * It calls getInstance on AppPreferences, ThemeManager and MotionConfig, initializes
 * ConsentManager and installs a MultiHolder on the localized context. It then hands this app to
 * the billing manager and finally calls I(). E rechecks every feature returned by m() against the
 * billing manager's purchases.
 */
package com.calranix.android.dynamic.billing;

import com.calranix.android.dynamic.billing.model.base.DynamicFeature;
import com.calranix.android.dynamic.billing.model.base.DynamicProduct;
import com.calranix.android.dynamic.support.DynamicApplication;

import java.util.ArrayList;
import java.util.List;

import ads.consent.ConsentManager;
import app.core2.MultiHolder;
import motion.MotionConfig;
import app.preferences.AppPreferences;
import billing.BillingManager;
import theme.ThemeManager;

/**
 * Dynamic theme application with billing: creates the app singletons and reports the purchase
 * updates of the billing manager to the app.
 */
public abstract class DynamicBillingApplication extends DynamicApplication {

    @Override
    public void createInstances() {
        AppPreferences.getInstance();
        ThemeManager.getInstance();
        MotionConfig.getInstance();
        // Made with ads on or off: an ad manager asks it on every event count change, and the ad
        // gate decides once it calls back.
        ConsentManager.initializeInstance(this);
        MultiHolder.instance = new MultiHolder(null, getLocalizedContext(), 0, false);
        BillingManager.getInstance().application = this;
        I();
    }

    /**
     * Called with the purchases after the billing manager updates them: marks each feature bought
     * when a purchase holds one of its products.
     */
    public void E(BillingManager billingManager, List purchases) {
        for (Object feature : m()) {
            boolean bought = false;
            for (DynamicProduct product : ((DynamicFeature) feature).products) {
                // A feature counts as bought when any of its product ids is a key of the manager's
                // purchases; for example, products A and B with only B bought give true, and a
                // feature with no products gives false.
                bought |= billingManager.purchases.containsKey(product.e());
            }
            ((DynamicFeature) feature).c(bought);
        }
    }

    /**
     * Called to update the activation status.
     */
    public abstract void I();

    /**
     * Features the billing products unlock.
     */
    public abstract ArrayList m();

    /**
     * Store of the billing products.
     */
    public abstract String r();
}
