// Stand-in for the Play Billing protobuf runtime: a schema that also parses one field of a message.
package com.google.android.gms.internal.play_billing;

public abstract class o2_2 implements u2_2 {
    public abstract int s(Object message, byte[] data, int position, int limit, int fieldNumber, k1_2 registers) throws f2_2;
}
