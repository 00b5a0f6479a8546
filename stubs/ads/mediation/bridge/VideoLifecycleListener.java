// Stand-in for Google Mobile Ads: video lifecycle listener given to a video controller.
package ads.mediation.bridge;

public final class VideoLifecycleListener {}
