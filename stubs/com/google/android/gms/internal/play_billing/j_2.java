// Stand-in for Play Billing: the billing override service (never bound here).
package com.google.android.gms.internal.play_billing;

import android.os.IInterface;

public interface j_2 extends IInterface {}
