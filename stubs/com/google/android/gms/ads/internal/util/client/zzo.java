// Stand-in for Google Mobile Ads: the ads logger (writes to logcat).
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzo {
    private static final String TAG = "Ads";

    public static void zze(String message) { Log.d(TAG, message); }

    public static void zzj(String message) { Log.w(TAG, message); }

    public static void zzh(String message, Throwable error) { Log.e(TAG, message, error); }

    public static void zzk(String message, Throwable error) { Log.w(TAG, message, error); }

    public static void zzl(String message, Throwable error) { Log.w(TAG, message, error); }
}
