// Stand-in for Play Billing: receives the answer (a response code) of a billing service call.
package com.google.android.gms.internal.play_billing;

public interface i4_2 {
    void a(int responseCode);
}
