// Stand-in for Google Mobile Ads: an ad manager banner view; nothing ever binds to it.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzby;

public final class AdManagerAdView extends FrameLayout {
    public AdManagerAdView(Context context) { super(context); }

    /** Binds a loaded banner; there is none here, so binding fails. */
    public boolean zzb(zzby banner) { return false; }
}
