// Stand-in for the user-consent SDK and Firebase telemetry upload: one merged class, a telemetry event builder or a consent form provider.
// The constructor chooses the role: a telemetry event builder (kind 1; c() builds) and a consent form provider
// (kinds 2 and 3; get() provides a form, or a loader with no form resources).
package androidx.appcompat.widget;

import java.util.Map;

import consent.ConsentForm;
import consent.FormLoader;
import provider.InstanceProvider;

public final class b0_2 implements InstanceProvider {
    public final int kind;
    public final Object[] deps;
    public String i;
    public Integer j;
    public Object k;
    public Long l;
    public Long m;
    public Map<String, String> n;

    public b0_2(int kind) {
        this.kind = kind;
        deps = null;
    }

    public b0_2(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.kind = kind;
        deps = new Object[] {a, b, c, d, e, f};
    }

    /** Builds the event: name, payload, both times and the metadata must be set. */
    public b0_2 c() {
        if (i == null || k == null || l == null || m == null || n == null) {
            throw new IllegalStateException("Missing required properties of the event");
        }
        return this;
    }

    @Override
    public Object get() {
        if (kind == 2) return new ConsentForm();
        return new FormLoader(() -> null, (InstanceProvider) deps[1]);
    }
}
