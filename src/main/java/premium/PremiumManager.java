/*
 * Opens the billing activity with the app's products sorted by type. createIntent reads the
 * features of BillingManager's application, puts each product into the in-app, subscription or
 * external map by its type string, and attaches the three maps as extras; showPremium only starts
 * that intent.
 */
package premium;

import android.content.Context;
import android.content.Intent;

import com.calranix.android.dynamic.billing.activity.DynamicBillingActivity;
import com.calranix.android.dynamic.billing.model.base.DynamicFeature;
import com.calranix.android.dynamic.billing.model.base.DynamicProduct;

import java.util.ArrayList;
import java.util.HashMap;

import billing.BillingManager;

/** Opens the premium (billing) screen. */
public final class PremiumManager {

    private static PremiumManager instance;

    /**
     * Created lazily on first call; synchronized so two threads cannot create two instances.
     */
    public static synchronized PremiumManager getInstance() {
        if (instance == null) {
            instance = new PremiumManager();
        }
        return instance;
    }

    /**
     * Builds a new intent on each call, so it reflects the current product list.
     */
    public void showPremium(Context activity) {
        activity.startActivity(createIntent(activity));
    }

    /** Intent of the billing screen listing the in-app, subscription and key-app products. */
    public static Intent createIntent(Context context) {
        HashMap<String, String> inApps = new HashMap<>();
        HashMap<String, String> subs = new HashMap<>();
        HashMap<String, String> externals = new HashMap<>();
        BillingManager manager = BillingManager.getInstance();
        // With no application the loop runs zero times and all three maps go out empty.
        for (Object feature : manager.application != null ? manager.application.m() : new ArrayList<>()) {
            for (DynamicProduct product : ((DynamicFeature) feature).products) {
                // Products of any other type are left out; a repeated product.e() value overwrites
                // the earlier entry, which holds the same type string anyway.
                if ("inapp".equals(product.type)) inApps.put(product.e(), product.type);
                if ("subs".equals(product.type)) subs.put(product.e(), product.type);
                if ("external".equals(product.type)) externals.put(product.e(), product.type);
            }
        }
        // The screen loads the external (key app) products only for an intent with an action.
        return new Intent(context, DynamicBillingActivity.class)
                .setAction("com.example.android.dynamic.billing.intent.action.BILLING")
                .putExtra("com.example.android.dynamic.billing.intent.extra.PRODUCTS_INAPP", inApps)
                .putExtra("com.example.android.dynamic.billing.intent.extra.PRODUCTS_SUBS", subs)
                .putExtra("com.example.android.dynamic.billing.intent.extra.PRODUCTS_EXTERNAL", externals);
    }
}
