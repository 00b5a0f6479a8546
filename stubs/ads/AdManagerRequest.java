// Stand-in for Google Mobile Ads: an ad manager banner request and the listener of its loaded view.
package ads;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class AdManagerRequest {
    public final Listener listener;

    public AdManagerRequest(Listener listener) { this.listener = listener; }

    public interface Listener {
        void onAdManagerAdViewLoaded(AdManagerAdView view);
    }
}
