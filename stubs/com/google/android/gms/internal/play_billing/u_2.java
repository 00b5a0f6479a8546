// Stand-in for Play Billing: the in-app billing service (never bound here) and its immutable list copy.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class u_2 {
    public static List j(Collection items) { return Collections.unmodifiableList(new ArrayList(items)); }
}
