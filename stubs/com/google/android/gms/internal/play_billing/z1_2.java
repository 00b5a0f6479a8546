// Stand-in for the Play Billing protobuf runtime: a repeated int field.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

public final class z1_2 extends ArrayList implements c2_2 {
    public void d(int value) { add(value); }
}
