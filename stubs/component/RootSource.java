// Stand-in for Firebase telemetry upload: the transport's root provider; there is no upload transport, so it provides nothing.
package component;

import provider.InstanceProvider;

public final class RootSource implements InstanceProvider {
    public static final RootSource DEFAULT = new RootSource();

    @Override
    public Object get() { return null; }
}
