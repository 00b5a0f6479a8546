// Stand-in for Google Mobile Ads: result of a tracking URL update.
package com.google.android.gms.ads.query;

import java.util.List;

public abstract class UpdateImpressionUrlsCallback {
    public void onSuccess(List result) {}

    public void onFailure(String error) {}
}
