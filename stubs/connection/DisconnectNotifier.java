// Stand-in for Play Billing: tells a billing manager's listeners that the service disconnected.
package connection;

import billing.BillingManager;

public final class DisconnectNotifier {
    public final BillingManager client;

    public DisconnectNotifier(BillingManager client) { this.client = client; }
}
