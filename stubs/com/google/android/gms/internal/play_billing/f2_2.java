// Stand-in for the Play Billing protobuf runtime: a message that cannot be parsed.
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

public final class f2_2 extends IOException {
    public f2_2(String message) { super(message); }
}
