// Stand-in for Google Play Billing's BillingResult (billingclient cannot be had here): the type
// handed to ConsumeResponseListener; the stand-in billing never produces one.
package com.android.billingclient.api;

public final class BillingResult {
}
