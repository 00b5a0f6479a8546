// Stand-in for Play Billing: shared parcel helper state.
package com.google.android.gms.internal.play_billing;

public final class g_2 {
    public static int a;
}
