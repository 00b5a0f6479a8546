// Stand-in for Google Mobile Ads: the ad formats a query can be made for.
package com.google.android.gms.ads;

public enum AdFormat { BANNER, INTERSTITIAL, NATIVE, APP_OPEN_AD }
