// Stand-in for Google Mobile Ads: result of a query info request.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onFailure(String error) {}
}
