// Stand-in for Firebase telemetry upload: codes an upload priority as the number stored with its jobs.
package codec;

import q2.c_2;

public final class PriorityCodec {
    private PriorityCodec() {
    }

    public static int toInt(c_2 priority) {
        return priority.ordinal();
    }
}
