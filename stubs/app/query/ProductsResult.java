// Stand-in for Play Billing: the product details a query found.
package app.query;

import java.util.ArrayList;

public final class ProductsResult {
    public final ArrayList products = new ArrayList();
}
