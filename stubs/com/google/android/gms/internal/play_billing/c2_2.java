// Stand-in for the Play Billing protobuf runtime: a repeated field.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public interface c2_2 extends List {}
