// Stand-in for Firebase telemetry upload: a node of the transport's wiring; there is no upload transport, so it provides nothing.
package source;

import provider.InstanceProvider;

public final class ContextSource implements InstanceProvider {
    public final int kind;
    public final Object contextHolder;

    public ContextSource(int kind, Object contextHolder) {
        this.kind = kind;
        this.contextHolder = contextHolder;
    }

    @Override
    public Object get() { return null; }
}
