// Stand-in for Firebase telemetry upload: provides the transport's context.
package holder;

import android.content.Context;

import provider.InstanceProvider;

public final class ContextHolder implements InstanceProvider {
    public final Context context;

    public ContextHolder(Context context) { this.context = context; }

    @Override
    public Object get() { return context; }
}
