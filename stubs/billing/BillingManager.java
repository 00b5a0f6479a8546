// Stand-in for Play Billing: the app's billing manager; it connects, finds no products and no purchases, and restore finds none.
// It is the one class behind purchase., store., app.manager. and billing.BillingManager. Tests may call
// addPurchase(productId, purchase) to record a purchase; nothing else adds one.
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.calranix.android.dynamic.billing.DynamicBillingApplication;
import com.calranix.android.dynamic.billing.model.base.DynamicFeature;
import com.calranix.android.dynamic.billing.model.base.DynamicProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.billing.BillingEvent;
import app.core.DispatchTask;
import app.listener.BillingListener;
import app.query.ProductsResult;
import shared.DetailsListener;

public final class BillingManager {
    private static BillingManager instance;
    public final HashMap<String, Purchase> purchases = new HashMap<>();
    public final ArrayList<Object> listeners = new ArrayList<>();
    public final ProductsResult productStore = new ProductsResult();
    public final BillingClient client = new BillingClient();
    public final DetailsListener productDetailsListener = this::onProductDetails;
    /** The application whose features list the products; it is told of purchase updates. */
    public DynamicBillingApplication application;
    public boolean ready;
    private boolean connected;

    public static synchronized BillingManager getInstance() {
        if (instance == null) instance = new BillingManager();
        return instance;
    }

    public boolean isInitialized() { return client != null; }

    public boolean isConnected() { return connected; }

    public boolean isAvailable() { return connected; }

    public void setReady(boolean ready) { this.ready = ready; }

    /** A billing listener added hears at once that billing is connected. */
    public void addListener(Object listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        if (listener instanceof BillingListener) {
            connected = true;
            ((BillingListener) listener).onBillingSetupFinished();
            ((BillingListener) listener).onBillingConnected(new BillingEvent(0, ""));
        }
    }

    /** Connects at once; listeners hear that setup finished and billing is connected. */
    public void startConnection() {
        connected = true;
        BillingEvent ok = new BillingEvent(0, "");
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof BillingListener) {
                ((BillingListener) listener).onBillingSetupFinished();
                ((BillingListener) listener).onBillingConnected(ok);
            }
        }
    }

    public void retryConnection() { startConnection(); }

    /** The application's product with this id, or null. */
    public DynamicProduct getProduct(String id) {
        if (application == null) return null;
        for (Object feature : application.m()) {
            for (DynamicProduct product : ((DynamicFeature) feature).products) {
                if (product.e().equals(id)) return product;
            }
        }
        return null;
    }

    /** Asks for the purchases again and hands them to the listeners and the application. */
    public void refreshPurchases() {
        List<Purchase> owned = new ArrayList<>(purchases.values());
        new DispatchTask(new PurchasesTask(this), new BillingEvent(0, ""), owned, 3).run();
        if (application != null) application.E(this, owned);
    }

    /** Restore reports the purchases the store knows of: none, unless a test added one. */
    public void restorePurchases(boolean silent) {
        List<Purchase> owned = new ArrayList<>(purchases.values());
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof BillingListener) ((BillingListener) listener).onRestoreResult(new BillingEvent(0, ""), owned);
        }
    }

    /** For tests: records a purchase of the product, then refreshes the listeners. */
    public void addPurchase(String productId, Purchase purchase) {
        purchases.put(productId, purchase);
        refreshPurchases();
    }

    private void onProductDetails(BillingEvent result, List products) {
        productStore.products.clear();
        productStore.products.addAll(products);
        for (Object listener : new ArrayList<>(listeners)) {
            if (!(listener instanceof BillingListener)) continue;
            if (products.isEmpty()) ((BillingListener) listener).onNoProducts();
            else ((BillingListener) listener).onProductsLoaded(result, productStore);
        }
    }
}
