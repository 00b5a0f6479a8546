// Stand-in for Firebase telemetry upload: the transport's uploader wiring (seven providers); with no upload transport it provides nothing.
// It has no consent settings.
package androidx.appcompat.widget;

import provider.InstanceProvider;

public final class d4_2 implements InstanceProvider {
    public final Object[] deps;

    public d4_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) { deps = new Object[] {a, b, c, d, e, f, g}; }

    @Override
    public Object get() { return null; }

    public config.ConsentSettings zza_2() { return null; }
}
