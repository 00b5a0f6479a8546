/*
 * Runnable that forwards one stored event to a LifecycleRegistry the first time it runs; later
 * runs do nothing.
 */
package androidx.lifecycle;

/** Hands one lifecycle event to a registry, at most once. */
public class SingleEventDispatch implements Runnable {
    private final LifecycleRegistry registry;
    private final Lifecycle.Event event;
    private boolean executed;

    public SingleEventDispatch(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!executed) {
            registry.handleLifecycleEvent(event);
            // The flag is set after the call, so if handling throws, a later run tries again.
            executed = true;
        }
    }
}
