// Stand-in for the Play Billing future runtime: a thread waiting on a future.
package com.google.android.gms.internal.play_billing;

public final class n0_2 {}
