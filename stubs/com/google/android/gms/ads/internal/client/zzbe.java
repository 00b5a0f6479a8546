// Stand-in for Google Mobile Ads: holds the shared ad flag store.
package com.google.android.gms.ads.internal.client;

import ads.FlagStore;

public final class zzbe {
    private static final FlagStore FLAGS = new FlagStore();

    /** Client-side checks before opening the flag preferences; nothing to check here. */
    public static void zzb() {}

    public static FlagStore zzc() { return FLAGS; }
}
