// Stand-in for Google Mobile Ads: wraps a local object as a binder so it can be passed in a binder call.
package wrapper;

import android.os.Binder;
import android.os.IBinder;

import ads.mediation.bridge.ObjectWrapper;

public final class SignalContext extends Binder implements ObjectWrapper, RemoteObject {
    public final Object value;

    public SignalContext(Object value) { this.value = value; }

    @Override
    public IBinder asBinder() { return this; }

    /** The wrapper behind a binder of this process; a foreign binder has none. */
    public static RemoteObject asInterface(IBinder binder) { return binder instanceof SignalContext ? (SignalContext) binder : null; }

    public static ObjectWrapper fromBinder(IBinder binder) { return binder instanceof SignalContext ? (SignalContext) binder : null; }
}
