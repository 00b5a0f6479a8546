/*
 * Plain mutable holder pairing a lifecycle with one observer; both fields start null.
 */
package n0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/** A menu provider's lifecycle and the observer registered on it. */
public final class MenuLifecycleContainer {
    public Lifecycle lifecycle;
    public LifecycleObserver observer;
}
