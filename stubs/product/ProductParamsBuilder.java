// Stand-in for Play Billing: builds the parameters of one product of a purchase flow.
package product;

import billing.ProductEntry;

public final class ProductParamsBuilder {
    public ProductEntry productEntry;
}
