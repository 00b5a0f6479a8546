// Stand-in for Google Mobile Ads: the media of a native ad.
package ads.mediation.bridge;

public interface MediaContent {}
