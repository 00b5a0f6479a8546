/*
 * Opens the premium purchase screen through one shared instance that is created when the class
 * loads.
 */
package feature;

import android.app.Activity;

import premium.PremiumManager;

/**
 * Opens the purchase screen of the features.
 */
public class FeatureManager {

    private static final FeatureManager INSTANCE = new FeatureManager();

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity) {
        // A null activity does nothing, so callers need not check first.
        if (activity != null) {
            activity.startActivity(PremiumManager.createIntent(activity));
        }
    }
}
