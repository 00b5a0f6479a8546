/*
 * Adapts a URL update callback to one of two public query callbacks, chosen by type. A type of 0
 * means an UpdateImpressionUrlsCallback, and any other value means an UpdateClickUrlCallback.
 */
package ads.mediation.bridge;

import android.net.Uri;

import com.google.android.gms.ads.query.UpdateClickUrlCallback;
import com.google.android.gms.ads.query.UpdateImpressionUrlsCallback;

import java.util.ArrayList;

public final class UrlCallbackAdapter extends UpdateUrlsCallbackBase {
    public final Object callback;
    /**
     * Must agree with the callback's real class, since each method casts on this value alone.
     */
    public final int type;

    public UrlCallbackAdapter(int type, Object callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onUrlsUpdated(ArrayList urls) {
        switch (this.type) {
            case 0:
                ((UpdateImpressionUrlsCallback)this.callback).onSuccess(urls);
                break;
            default:
                ((UpdateClickUrlCallback)this.callback).onSuccess((Uri)urls.get(0));
                break;
        }
    }

    @Override
    public final void onUrlsUpdateFailed(String message) {
        switch (this.type) {
            case 0:
                ((UpdateImpressionUrlsCallback)this.callback).onFailure(message);
                break;
            default:
                ((UpdateClickUrlCallback)this.callback).onFailure(message);
                break;
        }
    }
}
