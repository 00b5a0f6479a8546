// Stand-in for Play Billing: the parameters of a purchase flow (its products and subscription update).
package androidx.room;

import java.util.List;

public final class z_2 {
    public final List products;
    public final androidx.appcompat.widget.a_2 updateParams;

    public z_2(List products, androidx.appcompat.widget.a_2 updateParams) {
        this.products = products;
        this.updateParams = updateParams;
    }
}
