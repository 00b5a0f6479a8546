// Stand-in for Firebase telemetry upload: a node of the transport's wiring; there is no upload transport, so it provides nothing.
package work;

import provider.InstanceProvider;

public final class HandlerBinding implements InstanceProvider {
    public final Object contextHolder;
    public final Object handler;
    public final int kind;

    public HandlerBinding(Object contextHolder, Object handler, int kind, boolean unused) {
        this.contextHolder = contextHolder;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object get() { return null; }
}
