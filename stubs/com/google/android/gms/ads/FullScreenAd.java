// Stand-in for Google Mobile Ads: base of the full screen ads; no instance is ever loaded.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** Reports the load as failed on the main thread. */
    public static void failLoad(LoadCallback<?> callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.unavailable()));
    }
}
