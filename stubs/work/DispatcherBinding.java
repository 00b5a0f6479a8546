// Stand-in for Firebase telemetry upload: a node of the transport's wiring; there is no upload transport, so it provides nothing.
package work;

import provider.InstanceProvider;

public final class DispatcherBinding implements InstanceProvider {
    public final Object dispatcher;
    public final int kind;
    public final Object source;

    public DispatcherBinding(Object dispatcher, int kind, Object source) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() { return null; }
}
