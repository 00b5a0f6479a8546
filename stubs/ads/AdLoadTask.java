// Stand-in for Google Mobile Ads: a pending ad load on a loader client.
package ads;

import com.google.android.gms.ads.internal.client.zzfk;

public final class AdLoadTask {
    public final zzfk client;

    public AdLoadTask(zzfk client) { this.client = client; }
}
