// Stand-in for Google Mobile Ads: an ad loader client holding the listener its failed loads are reported to.
package com.google.android.gms.ads.internal.client;

public final class zzfk {
    public zzbl c;
}
