/*
 * Click handler for a billing screen's buttons that, depending on the type fixed at construction,
 * starts either a purchase restore or a purchase refresh through the shared BillingManager
 * singleton.
 */
package app.billing.ui;

import android.view.View;

import com.calranix.android.dynamic.billing.activity.DynamicBillingActivity;

import billing.BillingManager;

public final class BillingButtonListener implements View.OnClickListener {
    public final DynamicBillingActivity activity;
    public final int type;

    public BillingButtonListener(DynamicBillingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any non-zero type sets restoring and restores purchases; type 0 calls setLoading(true)
        // and refreshes purchases instead.
        if (this.type != 0) {
            // The flag is set before restorePurchases(false) runs, so anything that call triggers
            // synchronously already sees restoring as true.
            this.activity.restoring = true;
            BillingManager.getInstance().restorePurchases(false);
            return;
        }
        this.activity.setLoading(true);
        BillingManager.getInstance().refreshPurchases();
    }
}
