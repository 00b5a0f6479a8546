// Stand-in for Play Billing: hands a billing result to the billing manager's listeners.
package billing;

public final class ConsumeTask {
    public final BillingManager manager;

    public ConsumeTask(BillingManager manager) { this.manager = manager; }
}
