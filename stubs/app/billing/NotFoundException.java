// Stand-in for Play Billing: the details of one product a query found (the stand-in client finds none).
package app.billing;

import billing.ProductEntry;

import java.util.List;

public final class NotFoundException extends ProductEntry {
    public final String id;
    public final String type;
    public final String title;
    public final List<OneTimeOffer> oneTimeOffers;
    public final List<SubscriptionOffer> subscriptionOffers;

    public NotFoundException(String id, String type, String title,
            List<OneTimeOffer> oneTimeOffers, List<SubscriptionOffer> subscriptionOffers) {
        super(id, type);
        this.id = id;
        this.type = type;
        this.title = title;
        this.oneTimeOffers = oneTimeOffers;
        this.subscriptionOffers = subscriptionOffers;
    }

    /** The first one-time offer, or null when there is none. */
    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffers == null || oneTimeOffers.isEmpty() ? null : oneTimeOffers.get(0);
    }
}
