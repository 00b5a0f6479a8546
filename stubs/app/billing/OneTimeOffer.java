// Stand-in for Play Billing: one one-time purchase offer of a product.
package app.billing;

import app.dispatch.TaggedDispatcher;
import app.work.CallbackAdapter;
import app.work.DiscountInfo;

public final class OneTimeOffer {
    public String id;
    public String price;
    public String offerToken;
    /** Rent details: delegate the rent period, owner the expiration period. */
    public CallbackAdapter rent;
    public DiscountInfo discount;
    /** Validity: data holds the end time in milliseconds. */
    public TaggedDispatcher validity;
}
