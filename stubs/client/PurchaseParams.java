// Stand-in for Play Billing: parameters of an acknowledge call.
package client;

public final class PurchaseParams {
    public String purchaseToken;
}
