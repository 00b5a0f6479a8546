/*
 * Receives a native-ad-loaded callback and wraps the remote object once per DispatchAdapter. It
 * then hands the shared wrapper to the listener held in the adapter's mAdapter field.
 */
package ads.mediation.bridge;

import app.adapter.DispatchAdapter;

import com.google.android.gms.ads.formats.zzg;

public final class NativeAdStub extends NativeAdListenerBase {
    public final DispatchAdapter holder;

    public NativeAdStub(DispatchAdapter adapter) {
        this.holder = adapter;
    }

    @Override
    public final void onAdLoaded(ObjectWrapper objectWrapper) {
        WrappedNativeAd object;
        DispatchAdapter adapter = this.holder;
        // mAdapter must hold a zzg, otherwise this cast throws ClassCastException.
        zzg listener = (zzg) adapter.mAdapter;
        // The wrapped ad is created once and reused for later loads.
        synchronized (adapter)
        {
            object = (WrappedNativeAd) adapter.mAdapterWrapper;
            if (object == null)
            {
                object = new WrappedNativeAd(objectWrapper);
                adapter.mAdapterWrapper = object;
            }
        }
        // The listener is called after the lock is released.
        listener.zzc(object);
    }

}
