/*
 * Bridges a remote custom-click callback to the app's click listener. The incoming object is
 * wrapped in a CustomFormatAdWrapper that is built at most once per CustomFormatAdState and then
 * shared by every later click.
 */
package ads.mediation.bridge;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class CustomFormatAdStub extends CustomClickListenerBase {
    public final CustomFormatAdState holder;

    public CustomFormatAdStub(CustomFormatAdState ad) {
        this.holder = ad;
    }

    @Override
    public final void onCustomClick(ObjectWrapper objectWrapper, String str) {
        CustomFormatAdState ad = this.holder;
        NativeCustomFormatAd.OnCustomClickListener listener = ad.clickListener;
        // When no listener is set, the click is dropped and no wrapper is created.
        if (listener != null) {
            CustomFormatAdWrapper adObj;
            synchronized (ad) {
                adObj = ad.customFormatAd;
                if (adObj == null)
                {

                    adObj = new CustomFormatAdWrapper(objectWrapper);
                    ad.customFormatAd = adObj;
                }
            }
            listener.onCustomClick(adObj, str);
        }
    }
}
