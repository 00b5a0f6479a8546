// Stand-in for Play Billing: the billing broadcast actions.
package com.google.android.gms.internal.play_billing;

public enum n3 { PURCHASES_UPDATED_ACTION, LOCAL_PURCHASES_UPDATED_ACTION, ALTERNATIVE_BILLING_ACTION }
