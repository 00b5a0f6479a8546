// Stand-in for Play Billing: reconnects the billing client when needed; it is always connected here, so the task runs at once.
package billing;

public final class BillingReconnector {
    public void reconnectIfNeeded(ReconnectTask task, int attempts) { task.run(); }
}
