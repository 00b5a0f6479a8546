// Stand-in for Google Mobile Ads: a remote custom template ad.
package ads.mediation.bridge;

import android.os.IBinder;
import android.os.Parcel;

public final class v0_2 extends BinderProxy {
    public v0_2(IBinder remote) { super(remote, "ads.mediation.bridge.v0_2"); }

    public Parcel i() { return obtainData(); }

    public Parcel m(Parcel data, int code) { return transactForReply(data, code); }
}
