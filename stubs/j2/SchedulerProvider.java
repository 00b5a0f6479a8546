// Stand-in for Firebase telemetry upload: provides the scheduler; there is no upload, so its tasks are dropped.
package j2;

import provider.InstanceProvider;

public final class SchedulerProvider implements InstanceProvider {
    public final Object a;
    public final Object b;

    public SchedulerProvider(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object get() { return new y2.DefaultScheduler(task -> { }); }
}
