// Stand-in for Firebase telemetry upload: the task that would persist and upload one event; telemetry is dropped.
package androidx.emoji2.text;

public final class EventUploadTask implements Runnable {
    public final y2.DefaultScheduler scheduler;
    public final transport.UploadContext uploadContext;
    public final a3.TransportScheduleCallback callback;
    public final androidx.appcompat.widget.b0_2 event;

    public EventUploadTask(y2.DefaultScheduler scheduler, transport.UploadContext uploadContext,
            a3.TransportScheduleCallback callback, androidx.appcompat.widget.b0_2 event) {
        this.scheduler = scheduler;
        this.uploadContext = uploadContext;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() { }
}
