// Stand-in for Play Billing: told when a purchase was consumed.
package shared;

import app.billing.BillingEvent;
import store.ConsumeDetails;

public interface ConsumeListener {
    void onConsumed(BillingEvent result, ConsumeDetails details);
}
