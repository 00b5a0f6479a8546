// Stand-in for Google Mobile Ads: receives the result of a tracking URL update.
package ads.mediation.bridge;

import java.util.ArrayList;

public abstract class UpdateUrlsCallbackBase {
    public abstract void onUrlsUpdated(ArrayList urls);

    public abstract void onUrlsUpdateFailed(String message);
}
