// Stand-in for Play Billing: the billing client; it connects, finds no products and cannot buy.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;

import app.billing.BillingEvent;
import shared.DetailsListener;

public final class BillingClient {
    /** Product details: none exist, so the answer is OK with an empty list. */
    public void queryProductDetails(Object params, DetailsListener listener) {
        // Answers at once on the caller's thread with no products, unlike Play Billing, which
        // queries the store in the background.
        listener.onDetailsLoaded(new BillingEvent(0, ""), Collections.emptyList());
    }

    /** No product can be bought here. */
    public BillingEvent launchBillingFlow(Activity activity, androidx.room.z_2 params) {
        return new BillingEvent(1, "No product can be bought here.");
    }
}
