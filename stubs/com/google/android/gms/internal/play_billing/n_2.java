// Stand-in for Play Billing internals: one node of a value chain printed by toString (value a, next b).
package com.google.android.gms.internal.play_billing;

public final class n_2 {
    public Object a;
    public n_2 b;
}
