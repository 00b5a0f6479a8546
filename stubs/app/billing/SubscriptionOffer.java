// Stand-in for Play Billing: one offer (base plan) of a subscription product.
package app.billing;

import app.holder.ListHolder;

public final class SubscriptionOffer {
    public String id;
    public String offerToken;
    /** Pricing phases: items holds the list of phases. */
    public ListHolder pricing;
}
