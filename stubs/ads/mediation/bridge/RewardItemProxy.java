// Stand-in for Google Mobile Ads: reads a reward from a remote reward item.
package ads.mediation.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardItemProxy extends BinderProxy {
    public RewardItemProxy(IBinder remote) { super(remote, "ads.mediation.bridge.RewardItemProxy"); }

    public String getType() throws RemoteException {
        Parcel reply = transactForReply(obtainData(), 1);
        String type = reply.readString();
        reply.recycle();
        return type;
    }

    public int getAmount() throws RemoteException {
        Parcel reply = transactForReply(obtainData(), 2);
        int amount = reply.readInt();
        reply.recycle();
        return amount;
    }
}
