// Stand-in for Play Billing: the token of a consumed purchase.
package store;

public final class ConsumeDetails {
    public final String purchaseToken;

    public ConsumeDetails(String purchaseToken) { this.purchaseToken = purchaseToken; }
}
