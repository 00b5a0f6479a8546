// Stand-in for Play Billing: the result of a billing call (a: response code, 0 OK and 1 failed; b: message).
package app.billing;

public final class BillingEvent {
    public final int a;
    public final String b;

    public BillingEvent(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
