// Stand-in for Google Mobile Ads: controls an ad's video; keeps its lifecycle listener.
package com.google.android.gms.ads;

public final class VideoController {
    private ads.mediation.bridge.VideoLifecycleListener listener;

    public void zzb(ads.mediation.bridge.VideoLifecycleListener listener) { this.listener = listener; }
}
