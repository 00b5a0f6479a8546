/*
 * Initializes two interface constants when the interface is first initialized: defaultCode is
 * always zero, and registered runs registerReceivers once.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.d0_2;
import com.google.android.gms.internal.play_billing.n3;

public interface BillingActions {

    int defaultCode = defaultCode();

    boolean registered = registerReceivers();

    static int defaultCode() {
        return 0;
    }

    /**
     * Passes the count 3 and three pairs to d0_2.a, each pair a broadcast action string and its
     * matching n3 constant, then reports true, so registered is true after the call returns.
     */
    static boolean registerReceivers() {
        // Builds the lookup of the billing broadcast actions.
        d0_2.a(3,
                new Object[]{"com.android.vending.billing.PURCHASES_UPDATED", n3.PURCHASES_UPDATED_ACTION,
                "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", n3.LOCAL_PURCHASES_UPDATED_ACTION,
                "com.android.vending.billing.ALTERNATIVE_BILLING", n3.ALTERNATIVE_BILLING_ACTION}, null);

        return true;
    }

}
