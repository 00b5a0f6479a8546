// Stand-in for Play Billing: its logger, and the reading of a billing result from an intent.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.billing.BillingEvent;

public final class x_2 {
    public static void h(String tag, String message) { Log.w(tag, message); }

    public static void i(String tag, String message, Throwable error) { Log.w(tag, message, error); }

    /** The result an intent carries ("response_code", "debug_message"); no extras means failure (1). */
    public static BillingEvent e(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            h(tag, "No billing result in the intent.");
            return new BillingEvent(1, "No billing result in the intent.");
        }
        return new BillingEvent(extras.getInt("response_code", 1), extras.getString("debug_message", ""));
    }
}
