// Stand-in for the consent SDK's dependency wiring: asks its source once and keeps the value.
package consent;

import provider.InstanceProvider;
import provider.ProviderSource;

public final class CachedProvider implements InstanceProvider, ProviderSource {
    private Object source;
    private Object value;
    private boolean done;

    private CachedProvider(Object source) { this.source = source; }

    /** The source must provide through get(). */
    public static CachedProvider of(Object source) {
        return source instanceof CachedProvider ? (CachedProvider) source : new CachedProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = ((InstanceProvider) source).get();
            done = true;
            source = null;
        }
        return value;
    }

    @Override
    public Object create() { return get(); }
}
