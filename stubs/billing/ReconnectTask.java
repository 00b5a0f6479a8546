// Stand-in for Play Billing: the work to do once billing is (re)connected: it answers its callback with OK.
package billing;

import com.google.android.gms.internal.play_billing.i4_2;

public final class ReconnectTask implements Runnable {
    public final BillingReconnector reconnector;
    public final i4_2 callback;

    public ReconnectTask(BillingReconnector reconnector, i4_2 callback) {
        this.reconnector = reconnector;
        this.callback = callback;
    }

    @Override
    public void run() { callback.a(0); }
}
