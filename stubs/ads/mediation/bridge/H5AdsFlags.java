// Stand-in for Google Mobile Ads: the HTML5 ad flags (off by default) and their loading.
package ads.mediation.bridge;

import android.content.Context;

import androidx.transition.k0_2;

import app.adapter.AppHub;

public final class H5AdsFlags {
    public static final k0_2 gmsgEnabled = k0_2.c("h5_gmsg:enabled", false);
    public static final k0_2 gmsgMaxLength = k0_2.c("h5_gmsg:max_length", 0);

    /** Loads the flag store for this context. */
    public static void loadFlags(Context context) { new AppHub(context).initializeAds(); }
}
