// Stand-in for Google Mobile Ads: the delegate that binds a native ad to a view.
package ads.mediation.bridge;

import android.os.IInterface;

public interface NativeAdViewHolderDelegate extends IInterface {
    void attachView(ObjectWrapper view);

    void detachView(ObjectWrapper view);

    void release();
}
