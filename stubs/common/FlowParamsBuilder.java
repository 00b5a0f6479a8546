// Stand-in for Play Billing: builds the parameters of a purchase flow.
package common;

import java.util.ArrayList;

public final class FlowParamsBuilder {
    public final int kind;
    public androidx.appcompat.widget.a_2 updateParams;
    public ArrayList productParamsList;

    public FlowParamsBuilder(int kind) { this.kind = kind; }

    public androidx.room.z_2 build() {
        if (productParamsList == null || productParamsList.isEmpty()) throw new IllegalArgumentException("Details of the products must be provided.");
        return new androidx.room.z_2(new ArrayList(productParamsList), updateParams);
    }
}
