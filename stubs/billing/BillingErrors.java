// Stand-in for Play Billing: the billing errors reported by the client.
package billing;

import app.billing.BillingEvent;

public final class BillingErrors {
    public static final BillingEvent overrideError = new BillingEvent(1, "The billing override could not be read.");
}
