// Stand-in for Play Billing: builds an immutable map from alternating keys and values.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class d0_2 {
    public static Map a(int size, Object[] keysAndValues, Object unused) {
        HashMap map = new HashMap();
        for (int i = 0; i < size; i++) map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        return Collections.unmodifiableMap(map);
    }
}
