/*
 * Click handler that opens a store account page for one product, but only when the product's id is
 * a key in BillingManager's purchases map. Type 0 opens the order-history page. Every other type
 * opens the subscriptions page, scoped to this app's package and, when the id is non-null, to that
 * id.
 */
package app.billing.ui;

import android.content.Context;
import android.view.View;

import com.calranix.android.dynamic.billing.activity.DynamicBillingActivity;

import billing.BillingManager;

import util.ShareUtil;

import java.util.HashMap;

import app.billing.NotFoundException;

public final class ManageSubscriptionListener implements View.OnClickListener {
    public final DynamicBillingActivity activity;
    public final NotFoundException product;
    public final int type;

    public ManageSubscriptionListener(DynamicBillingActivity activity, NotFoundException product, int type) {
        this.type = type;
        this.activity = activity;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.activity;
        switch (this.type) {
            case 0:
                // An unpurchased product makes the click do nothing for either type.
                if (BillingManager.getInstance().purchases.containsKey(this.product.id)) {
                    ShareUtil.openUrl(context, "https://play.google.com/store/account/orderhistory");
                    return;
                }
                return;
            default:
                HashMap purchases = BillingManager.getInstance().purchases;
                String sku = this.product.id;
                if (purchases.containsKey(sku)) {
                    // A null id can only match here because HashMap allows a null key, and then
                    // the URL names the package alone. Otherwise %1$s is the id and %2$s the
                    // package, so id "pro" in package "a.b" gives
                    // ...subscriptions?sku=pro&package=a.b.
                    if (sku == null) {
                        ShareUtil.openUrl(context,
                                String.format("http://play.google.com/store/account/subscriptions?package=%1$s",
                                context.getPackageName()));
                    } else {
                        ShareUtil.openUrl(context,
                                String.format("http://play.google.com/store/account/subscriptions?sku=%1$s&package=%2$s",
                                sku, context.getPackageName()));
                    }
                }
                return;
        }
    }
}
