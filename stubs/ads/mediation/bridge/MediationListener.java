// Stand-in for Google Mobile Ads: listener of a mediated full screen ad.
package ads.mediation.bridge;

public interface MediationListener {}
