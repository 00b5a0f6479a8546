// Stand-in for Google Mobile Ads: the client factory; no remote ads service exists, so no signal generator is made.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import ads.mediation.bridge.AdapterCreator;
import ads.mediation.bridge.SignalGenerator;

public final class zzbc {
    private static final zzbc INSTANCE = new zzbc();

    public static zzbc zza() { return INSTANCE; }

    public SignalGenerator zzt(Context context, AdapterCreator creator) { return null; }
}
