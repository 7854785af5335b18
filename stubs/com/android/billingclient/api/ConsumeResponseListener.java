// Stand-in for Google Play Billing's ConsumeResponseListener (billingclient cannot be had here).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
