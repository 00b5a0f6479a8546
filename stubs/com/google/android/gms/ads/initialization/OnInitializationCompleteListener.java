// Stand-in for Google Mobile Ads: called when initialisation completes.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
