// Stand-in for Firebase telemetry upload's wiring: provides what its wrapper creates.
package provider;

import colorpicker.AdapterWrapper;

public final class DelegatingProvider implements InstanceProvider {
    public final AdapterWrapper delegate;

    public DelegatingProvider(AdapterWrapper delegate) { this.delegate = delegate; }

    @Override
    public Object get() { return delegate.create(); }
}
