/*
 * Declares a Binder interface, since it extends IInterface, through which a caller reads a native
 * ad's text, rating, video metrics and wrapped assets, binds and unbinds views, records touches
 * and destroys the ad.
 */
package ads.mediation.bridge;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzeb;

import java.util.ArrayList;

import ads.mediation.bridge.ObjectWrapper;

public interface AdDataProvider extends IInterface {
    public String getMediationAdapterName();

     /**
      * Views cross this interface wrapped in ObjectWrapper, not as view types.
      */
     void attachView(ObjectWrapper view);

     void detachView(ObjectWrapper view);

    public boolean isCustomClickAllowed();

    boolean isInitialized();

    void recordTouch(ObjectWrapper leftTopHolder, ObjectWrapper rightBottomHolder, ObjectWrapper holder);

    public double getStarRating();

    public float getVideoDuration();

    public float getVideoCurrentTime();

    public float getVideoAspectRatio();

    public android.os.Bundle getExtras();

    public zzeb getVideoController();

    public MediaContent getMediaContent();

    public ObjectWrapper getAdChoicesContent();

    public ObjectWrapper getIconContent();

    public String getHeadline();

    public String getBody();

    public String getAdvertiserName();

    public String getStoreName();

    public String getPriceText();

    /**
     * The raw list fixes no element type, so callers must cast each item.
     */
    public ArrayList getImageList();

    ObjectWrapper getRootView();

    void destroyAd();
}
