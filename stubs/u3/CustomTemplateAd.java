// Stand-in for Google Mobile Ads: a loaded custom template ad; remoteAd is its remote ad object.
package u3;

public final class CustomTemplateAd {
    public Object remoteAd;
}
