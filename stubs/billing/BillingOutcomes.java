// Stand-in for Play Billing: the outcomes billing reports.
package billing;

public final class BillingOutcomes {
    public static final BillingOutcome CONNECTION_TIMEOUT = new BillingOutcome(1, "The billing service did not answer in time.");
}
