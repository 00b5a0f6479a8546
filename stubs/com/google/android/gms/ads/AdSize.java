// Stand-in for Google Mobile Ads: a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize FLUID = new AdSize(-3, -4);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** No ad service sizes an adaptive banner here, so the size is always INVALID. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Google Mobile Ads instead derives an adaptive size from the width and the screen; this
        // stub ignores both.
        return INVALID;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
