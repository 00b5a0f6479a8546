// Stand-in for Play Billing: client side of the billing override service.
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;

public final class h_2 extends e_2 implements j_2 {
    public h_2(IBinder remote) { super(remote, "com.google.android.gms.internal.play_billing.j_2"); }

    @Override
    public IBinder asBinder() { return d; }
}
