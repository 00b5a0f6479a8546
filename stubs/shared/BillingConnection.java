// Stand-in for Play Billing: the connection to the billing service; there is none, so every call reports the service as unavailable.
package shared;

import app.billing.BillingEvent;
import client.PurchaseParams;
import colorpicker.AdapterWrapper;
import store.ConsumeDetails;

public final class BillingConnection {
    public Object service;

    public static void runConsume(BillingConnection connection, AdapterWrapper params, ConsumeListener listener) {
        listener.onConsumed(unavailable(), new ConsumeDetails(null));
    }

    public static void runAcknowledge(BillingConnection connection, PurchaseParams params, AcknowledgeListener listener) {
        listener.onAcknowledged(unavailable());
    }

    private static BillingEvent unavailable() { return new BillingEvent(1, "No billing service is available."); }
}
