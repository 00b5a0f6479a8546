// Stand-in for Firebase telemetry upload: the default scheduler; b runs its tasks.
package y2;

import java.util.concurrent.Executor;

public final class a_2 implements b_2 {
    public final Executor b;

    public a_2(Executor b) { this.b = b; }
}
