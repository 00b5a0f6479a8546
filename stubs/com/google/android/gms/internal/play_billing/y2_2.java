// Stand-in for the Play Billing protobuf runtime: the unknown fields of a message (tag, value pairs).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

public final class y2_2 {
    public final ArrayList<Integer> tags = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    public static y2_2 b() { return new y2_2(); }

    public void c(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }
}
