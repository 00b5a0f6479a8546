package n0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/** A menu provider's lifecycle (a) and the observer registered on it (b). */
public final class p_2 {
    public Lifecycle a;
    public LifecycleObserver b;
}
