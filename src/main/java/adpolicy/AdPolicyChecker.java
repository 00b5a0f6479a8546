/*
 * Two static checks for ad display: a lasting one tied to premium status, and a temporary one tied
 * to the activity's lifecycle.
 */
package adpolicy;

import android.app.Activity;
import android.content.Context;

import app.message.MessageUtils;

/** Decides whether a screen may show ads. */
public final class AdPolicyChecker {

    private AdPolicyChecker() {
    }

    /** Ads are off for good once premium is unlocked. */
    public static boolean isAdsDisabled(Context context) {
        return MessageUtils.isPremiumUnlocked();
    }

    /** Ads wait while the screen is going away. */
    public static boolean isAdsPaused(Context context) {
        // Only an Activity can count as paused here; an application or any other context always
        // gives false.
        return context instanceof Activity && (((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed());
    }
}
