// Stand-in for Google Mobile Ads: initialisation completes at once; the request configuration is kept.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public final class MobileAds {
    private static RequestConfiguration configuration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // This stub's status lists no adapters, unlike Google Mobile Ads, which reports one status
        // for each mediation adapter.
        InitializationStatus status = () -> Collections.emptyMap();
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static RequestConfiguration getRequestConfiguration() { return configuration; }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }
}
