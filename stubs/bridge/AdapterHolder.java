// Stand-in for Google Mobile Ads: a mediation adapter and the native ad mapper it loaded.
package bridge;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class AdapterHolder {
    public Object adapter;
    public UnifiedNativeAdMapper nativeAdMapper;
}
