// Stand-in for Firebase telemetry upload: the task that would persist and upload one event; telemetry is dropped.
package androidx.emoji2.text;

public final class k_2 implements Runnable {
    public final y2.DefaultScheduler a;
    public final transport.UploadContext b;
    public final a3.f c;
    public final androidx.appcompat.widget.b0_2 d;

    public k_2(y2.DefaultScheduler a, transport.UploadContext b, a3.f c, androidx.appcompat.widget.b0_2 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() { }
}
