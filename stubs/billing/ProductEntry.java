// Stand-in for Play Billing: the id and type of one product (base of its query entry and its details).
package billing;

public class ProductEntry {
    public final String productId;
    public final String productType;

    public ProductEntry(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
