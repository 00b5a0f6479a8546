// Stand-in for Play Billing: one product named in a product details query.
package app.billing;

import app.work.ProductBuilder;
import billing.ProductEntry;

public final class ProductInfo extends ProductEntry {
    public final String id;

    public ProductInfo(ProductBuilder builder) {
        super(builder.productId, builder.productType);
        id = builder.productId;
    }
}
