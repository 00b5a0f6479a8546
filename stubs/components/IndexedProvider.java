// Stand-in for the user-consent SDK's dependency wiring: provides through its dependency, or the dependency itself.
package components;

import provider.InstanceProvider;

public final class IndexedProvider implements InstanceProvider {
    public final int index;
    public final Object dependency;

    public IndexedProvider(int index, Object dependency) {
        this.index = index;
        this.dependency = dependency;
    }

    @Override
    public Object get() { return dependency instanceof InstanceProvider ? ((InstanceProvider) dependency).get() : dependency; }
}
