// Stand-in for Firebase telemetry upload: the upload scheduler a transport runtime is given.
package ads.mediation.bridge;

public interface WorkScheduler {}
