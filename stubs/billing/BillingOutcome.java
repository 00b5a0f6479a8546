// Stand-in for Play Billing: the outcome of a billing request (code and message).
package billing;

public final class BillingOutcome {
    public final int code;
    public final String message;

    public BillingOutcome(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
