// Stand-in for the Play Billing protobuf runtime: decoder registers (a int, b long, c object, d nesting depth).
package com.google.android.gms.internal.play_billing;

public final class k1_2 {
    public int a;
    public long b;
    public Object c;
    public int d;
}
