package premium;

import android.content.Context;
import android.content.Intent;

import com.calranix.android.dynamic.billing.activity.DynamicBillingActivity;

/** Opens the premium (billing) screen. */
public final class PremiumManager {

    private static PremiumManager instance;

    public static synchronized PremiumManager getInstance() {
        if (instance == null) {
            instance = new PremiumManager();
        }
        return instance;
    }

    public void showPremium(Context activity) {
        activity.startActivity(new Intent(activity, DynamicBillingActivity.class));
    }
}
