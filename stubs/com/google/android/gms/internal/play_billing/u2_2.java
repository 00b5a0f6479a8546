// Stand-in for the Play Billing protobuf runtime: the schema of a message type.
package com.google.android.gms.internal.play_billing;

public interface u2_2 {
    /** A new empty message. */
    Object zze();

    /** Makes the message immutable. */
    void a(Object message);

    /** Merges the bytes [position, limit) into the message. */
    void f(Object message, byte[] data, int position, int limit, k1_2 registers) throws f2_2;
}
