// Stand-in for Play Billing: a billing listener.
package shared;

import java.util.List;

import app.billing.BillingEvent;
import com.android.billingclient.api.Purchase;

public interface PurchasesListener {
    void onPurchasesUpdated(BillingEvent result, List<Purchase> purchases);
}
