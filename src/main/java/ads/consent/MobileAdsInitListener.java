/*
 * Marks the owning ConsentManager as initialized once Mobile Ads reports completion, so later
 * initializeMobileAds calls skip MobileAds.initialize.
 */
package ads.consent;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitListener
        implements OnInitializationCompleteListener {
    public final ConsentManager owner;

    public MobileAdsInitListener(ConsentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onInitializationComplete(
            final InitializationStatus initializationStatus) {
        this.owner.initialized = true;
    }
}
