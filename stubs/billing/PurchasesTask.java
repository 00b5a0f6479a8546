// Stand-in for Play Billing: hands a billing result to the billing manager's listeners.
package billing;

public final class PurchasesTask {
    public final BillingManager manager;

    public PurchasesTask(BillingManager manager) { this.manager = manager; }
}
