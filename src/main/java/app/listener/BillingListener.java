/*
 * Callbacks a billing screen receives for setup, connection, errors, product loading or its
 * absence, and restored purchases, on top of the purchase callbacks inherited from
 * PurchasesListener.
 */
package app.listener;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.BillingEvent;
import app.query.ProductsResult;
import shared.PurchasesListener;

/** What a billing screen hears from the billing manager. */
public interface BillingListener extends PurchasesListener {
    void onBillingSetupFinished();

    void onBillingConnected(BillingEvent event);

    void onBillingError(BillingEvent event);

    void onNoProducts();

    void onProductsLoaded(BillingEvent event, ProductsResult result);

    void onRestoreResult(BillingEvent event, List<Purchase> purchases);
}
