// Stand-in for Firebase telemetry upload: the uptime clock of the transport runtime.
package m3;

import android.os.SystemClock;

public final class UptimeClock {
    public long getTime() { return SystemClock.elapsedRealtime(); }
}
