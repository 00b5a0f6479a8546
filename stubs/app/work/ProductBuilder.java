// Stand-in for Play Billing: builds one product of a product details query.
package app.work;

public final class ProductBuilder {
    public final int kind;
    public String productId;
    public String productType;

    public ProductBuilder(int kind) { this.kind = kind; }
}
