package codec;

import q2.c_2;

/** Codes an upload priority as the number stored with its jobs. */
public final class PriorityCodec {
    private PriorityCodec() {
    }

    public static int toInt(c_2 priority) {
        return priority.ordinal();
    }
}
