// Stand-in for the user-consent SDK: consent request parameters (a: the under-age tag).
package com.google.android.gms.internal.play_billing;

public final class a_2 {
    public boolean a;
}
