// Stand-in for Google Play Billing's ConsumeParams (billingclient cannot be had here): what the
// app hands to IapConnector.consumePurchase, which consumes nothing, so the token is not kept.
package com.android.billingclient.api;

public final class ConsumeParams {
    private ConsumeParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams();
        }
    }
}
