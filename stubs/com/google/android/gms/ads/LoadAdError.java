// Stand-in for Google Mobile Ads: the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }

    /** The error every stand-in load reports: no ad service here. */
    public static LoadAdError unavailable() { return new LoadAdError(1, "No ad service is available.", "ads"); }
}
