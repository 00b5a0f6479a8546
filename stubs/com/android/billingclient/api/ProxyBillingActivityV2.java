// Stand-in for Play Billing: the activity that relays a billing dialog's result to its receiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public final class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver E;
}
