// Stand-in for Play Billing: a billing listener.
package shared;

import java.util.List;

import app.billing.BillingEvent;

public interface DetailsListener {
    void onDetailsLoaded(BillingEvent result, List products);
}
