/*
 * Exposes a BinderProxy as an AdService without adding any behavior of its own.
 */
package ads.mediation.bridge;

import android.os.IBinder;

public final class AdProxy extends BinderProxy implements AdService {

    public AdProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
