// Stand-in for Play Billing: a purchase and its JSON record. None exists unless a test makes one.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject c) { this.c = c; }
}
