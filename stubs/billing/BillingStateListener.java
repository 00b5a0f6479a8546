// Stand-in for Play Billing: told when the billing service disconnects.
package billing;

public interface BillingStateListener {
    void onBillingServiceDisconnected();
}
