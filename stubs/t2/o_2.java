// Stand-in for Firebase telemetry upload: the transport runtime (event clock, uptime clock, scheduler, store, uploader).
package t2;

public final class o_2 {
    public final com.google.android.material.shape.f a;
    public final m3.c_2 b;
    public final y2.b_2 c;
    public final x3.p_2 d;
    public final ads.mediation.bridge.v4_2 e;

    public o_2(com.google.android.material.shape.f a, m3.c_2 b, y2.b_2 c, x3.p_2 d, ads.mediation.bridge.v4_2 e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
