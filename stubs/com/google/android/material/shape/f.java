// Stand-in for the user-consent SDK and Firebase telemetry upload: a merged no-state class that provides nothing.
// It serves as a consent request's extras, a consent update's failure listener and a wiring node of the upload
// transport, which does not exist here.
package com.google.android.material.shape;

import provider.InstanceProvider;

public class f implements InstanceProvider {
    @Override
    public Object get() { return null; }

    /** As the transport's event clock: wall time in milliseconds. */
    public long b() { return System.currentTimeMillis(); }
}
