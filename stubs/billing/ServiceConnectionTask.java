// Stand-in for Play Billing: a service connection whose loss is told to the client's state listener.
package billing;

public final class ServiceConnectionTask {
    public final BillingClientImpl client;

    public ServiceConnectionTask(BillingClientImpl client) { this.client = client; }
}
