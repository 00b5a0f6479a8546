// Stand-in for Google Mobile Ads: result of a tracking URL update.
package com.google.android.gms.ads.query;

import android.net.Uri;

public abstract class UpdateClickUrlCallback {
    public void onSuccess(Uri result) {}

    public void onFailure(String error) {}
}
