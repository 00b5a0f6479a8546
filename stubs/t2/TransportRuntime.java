// Stand-in for Firebase telemetry upload: the transport runtime (event clock, uptime clock, scheduler, store, uploader).
package t2;

public final class TransportRuntime {
    public final com.google.android.material.shape.f a;
    public final m3.UptimeClock b;
    public final y2.Scheduler c;
    public final x3.EventStoreConfig d;
    public final ads.mediation.bridge.WorkScheduler e;

    public TransportRuntime(com.google.android.material.shape.f a, m3.UptimeClock b, y2.Scheduler c, x3.EventStoreConfig d, ads.mediation.bridge.WorkScheduler e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
