/*
 * Dispatches binder transactions to the listener of UnconfirmedClickListenerWrapper. Code 1
 * delivers a received click along with its string, code 2 delivers a cancellation, and any other
 * code returns false.
 */
package ads.mediation.bridge;

import android.os.Parcel;

public abstract class UnconfirmedClickStub extends BinderStub {

    public UnconfirmedClickStub(String str) {
        super(str);
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            String readString = parcel.readString();
            ParcelHelper.finishRead(parcel);
            ((UnconfirmedClickListenerWrapper) this).listener.onUnconfirmedClickReceived(readString);
        } else {
            if (code != 2) {
                return false;
            }
            ((UnconfirmedClickListenerWrapper) this).listener.onUnconfirmedClickCancelled();
        }
        reply.writeNoException();
        return true;
    }
}
