package androidx.lifecycle;

/** Hands one lifecycle event to a registry, at most once. */
public class s0_2 implements Runnable {
    private final LifecycleRegistry registry;
    private final Lifecycle.Event event;
    private boolean executed;

    public s0_2(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!executed) {
            registry.handleLifecycleEvent(event);
            executed = true;
        }
    }
}
