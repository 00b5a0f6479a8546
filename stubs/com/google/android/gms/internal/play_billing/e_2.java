// Stand-in for Play Billing: client side of a billing service interface.
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.Parcel;

public class e_2 {
    public final IBinder d;
    public final String descriptor;

    public e_2(IBinder d, String descriptor) {
        this.d = d;
        this.descriptor = descriptor;
    }

    /** A request parcel headed by the interface token. */
    public Parcel u() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
