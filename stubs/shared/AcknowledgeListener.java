// Stand-in for Play Billing: told when a purchase was acknowledged.
package shared;

import app.billing.BillingEvent;

public interface AcknowledgeListener {
    void onAcknowledged(BillingEvent result);
}
