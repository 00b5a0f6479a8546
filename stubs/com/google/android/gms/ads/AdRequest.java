// Stand-in for Google Mobile Ads: an ad request (carries nothing).
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
