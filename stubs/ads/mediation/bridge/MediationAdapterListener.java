// Stand-in for Google Mobile Ads: the remote listener a mediation adapter reports to.
package ads.mediation.bridge;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface MediationAdapterListener extends IInterface {
    void onAdShown();

    void onAdDismissed();

    void onAdFailedToLoad(int errorCode);

    void onVideoStarted();

    void onAdClosed();

    void onVideoPaused();

    void onAdOpened();

    void onAppEvent(String name, String info);

    void onAdLoadedWithAd(ObjectWrapper ad, String value);

    void onVideoEnded();

    void onAdClicked();

    void onAdLeftApp();

    void onAdImpression(AdImpressionInfo info);

    void onAdImpressionRecorded();

    void onVideoCompleted();

    void onAdFailedWithMessage(String message);

    void onRewarded(String type, int amount);

    void onAdFailedToShow(zze error);

    void onAdFailedToLoadWithError(zze error);
}
