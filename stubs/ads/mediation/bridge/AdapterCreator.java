// Stand-in for Google Mobile Ads: creates mediation adapters for a remote service (none here).
package ads.mediation.bridge;

public final class AdapterCreator {}
