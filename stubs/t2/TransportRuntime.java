// Stand-in for Firebase telemetry upload: the transport runtime (event clock, uptime clock, scheduler, store, uploader).
package t2;

/**
 * Stores the five transport parts passed to its constructor and does nothing else.
 */
public final class TransportRuntime {
    public final com.google.android.material.shape.f eventClock;
    public final m3.UptimeClock uptimeClock;
    public final y2.Scheduler scheduler;
    public final x3.EventStoreConfig eventStoreConfig;
    public final ads.mediation.bridge.WorkScheduler workScheduler;

    public TransportRuntime(com.google.android.material.shape.f eventClock, m3.UptimeClock uptimeClock, y2.Scheduler scheduler,
            x3.EventStoreConfig eventStoreConfig, ads.mediation.bridge.WorkScheduler workScheduler) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.eventStoreConfig = eventStoreConfig;
        this.workScheduler = workScheduler;
    }
}
