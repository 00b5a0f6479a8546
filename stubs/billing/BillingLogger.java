// Stand-in for Play Billing: keeps the connection state and logs failed requests (to logcat).
package billing;

import android.util.Log;

public final class BillingLogger {
    public int connectionState;

    public void setConnectionState(int state) { connectionState = state; }

    public void logFailure(int reason, Object request, BillingOutcome outcome) {
        Log.w("BillingClient", "Request " + request + " failed (" + reason + "): " + outcome.message);
    }
}
