// Stand-in for Play Billing: the billing client's connection state; no billing service is ever bound.
package billing;

import android.content.Context;
import android.util.Log;

import app.billing.BillingEvent;

public final class BillingClientImpl {
    public final Context context;
    public com.google.android.gms.internal.play_billing.j_2 service;
    public BillingStateListener stateListener;

    public BillingClientImpl(Context context) { this.context = context; }

    public void reportError(int reason, int operation, BillingEvent error) {
        Log.w("BillingClient", "Operation " + operation + " failed (" + reason + "): " + error.b);
    }
}
