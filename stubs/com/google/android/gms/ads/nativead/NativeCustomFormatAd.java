// Stand-in for Google Mobile Ads: a custom format native ad and its click listener.
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {
    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
