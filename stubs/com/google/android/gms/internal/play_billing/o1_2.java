// Stand-in for the Play Billing protobuf runtime: an immutable byte string.
package com.google.android.gms.internal.play_billing;

import java.util.Arrays;

public final class o1_2 {
    public static final o1_2 j = new o1_2(new byte[0]);
    public final byte[] bytes;

    private o1_2(byte[] bytes) { this.bytes = bytes; }

    /**
     * Arrays.copyOfRange pads with zero bytes when offset + size passes the end of data, unlike
     * protobuf's ByteString.copyFrom, which throws IndexOutOfBoundsException.
     */
    public static o1_2 f(byte[] data, int offset, int size) { return new o1_2(Arrays.copyOfRange(data, offset, offset + size)); }
}
