// Stand-in for Play Billing: a billing request waiting for the service; a timeout delivers its outcome.
package billing;

public final class ConnectionTimeoutTask {
    public final BillingLogger logger;
    public final Object request;
    public final BillingResultListener listener;

    public ConnectionTimeoutTask(BillingLogger logger, Object request, BillingResultListener listener) {
        this.logger = logger;
        this.request = request;
        this.listener = listener;
    }

    public void deliverResult(BillingOutcome outcome) { listener.onResult(outcome); }

    public interface BillingResultListener {
        void onResult(BillingOutcome outcome);
    }
}
