// Stand-in for Google Mobile Ads: maps a mediated native ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAdMapper {
    public boolean overrideClickHandling;
    public boolean overrideImpressionRecording;
    private VideoController videoController;

    public abstract boolean hasVideoContent();

    public final void zze(VideoController controller) { videoController = controller; }
}
