// Stand-in for Play Billing: one product of a purchase flow.
package billing;

import product.ProductParamsBuilder;

public final class ProductParams {
    public final ProductEntry productEntry;

    public ProductParams(ProductParamsBuilder builder) { productEntry = builder.productEntry; }
}
