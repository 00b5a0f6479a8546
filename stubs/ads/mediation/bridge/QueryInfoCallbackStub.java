// Stand-in for Google Mobile Ads: receives the result of a query info request and hands a failure to the callback.
package ads.mediation.bridge;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class QueryInfoCallbackStub extends BinderStub {
    public final QueryInfoGenerationCallback callback;

    public QueryInfoCallbackStub(QueryInfoGenerationCallback callback) throws RemoteException {
        super("ads.mediation.bridge.QueryInfoCallbackStub");
        this.callback = callback;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 2) return false;
        callback.onFailure(data.readString());
        reply.writeNoException();
        return true;
    }
}
