// Stand-in for Firebase telemetry upload: the transport's component, holding its providers.
package component;

import app.dispatch.TaggedDispatcher;
import holder.ContextHolder;
import provider.InstanceProvider;

public final class NotFoundException {
    public InstanceProvider rootProvider;
    public ContextHolder contextHolder;
    public InstanceProvider handlerBindingProvider;
    public TaggedDispatcher dispatcher;
    public InstanceProvider dispatcherBindingProvider;
    public InstanceProvider dispatchAdapterProvider;
}
