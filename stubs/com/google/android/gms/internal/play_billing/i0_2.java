// Stand-in for the Play Billing future runtime: a listener of a future.
package com.google.android.gms.internal.play_billing;

public final class i0_2 {}
