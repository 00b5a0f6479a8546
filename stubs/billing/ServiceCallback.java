// Stand-in for Play Billing: the binder a billing service answers through; its answer goes to the callback.
package billing;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.internal.play_billing.i4_2;

public final class ServiceCallback extends Binder {
    public final i4_2 callback;

    public ServiceCallback(i4_2 callback) { this.callback = callback; }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) return false;
        callback.a(data.readInt());
        return true;
    }
}
