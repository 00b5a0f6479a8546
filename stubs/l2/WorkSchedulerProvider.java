// Stand-in for Firebase telemetry upload: provides the upload scheduler, which has nothing to upload.
package l2;

import provider.InstanceProvider;

public final class WorkSchedulerProvider implements InstanceProvider {
    @Override
    public Object get() { return new ads.mediation.bridge.WorkScheduler() { }; }
}
