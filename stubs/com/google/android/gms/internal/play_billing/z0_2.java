// Stand-in for the Play Billing future runtime: the owner of a listener list.
package com.google.android.gms.internal.play_billing;

public abstract class z0_2 {}
