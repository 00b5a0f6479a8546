// Stand-in for Google Mobile Ads: a custom format ad's click listener and its wrapped ad.
package ads.mediation.bridge;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class CustomFormatAdState {
    public NativeCustomFormatAd.OnCustomClickListener clickListener;
    public CustomFormatAdWrapper customFormatAd;
}
