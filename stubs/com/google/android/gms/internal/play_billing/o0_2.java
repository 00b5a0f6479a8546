// Stand-in for the Play Billing future runtime: a future whose value, listeners and waiters are updated atomically.
package com.google.android.gms.internal.play_billing;

public abstract class o0_2 {}
