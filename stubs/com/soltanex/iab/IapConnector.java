// Billing stand-in for the app's wrapper over Google Play Billing (Play Billing cannot be had
// here). It answers "not paid": purchase completes nothing, no listener is ever told of a purchase
// or a restore, and consume/acknowledge do nothing.
package com.soltanex.iab;

import android.app.Activity;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.List;

public class IapConnector {
    private final BillingService billingService = new BillingService();

    public IapConnector(Activity activity, List<String> nonConsumableKeys, List<String> consumableKeys,
                        List<String> subscriptionKeys, String key, boolean enableLogging) {
    }

    public void addPurchaseListener(PurchaseServiceListener listener) {
    }

    public BillingService getBillingService() {
        return billingService;
    }

    public void purchase(Activity activity, String sku) {
    }

    public void consumePurchase(ConsumeParams consumeParams, ConsumeResponseListener listener) {
    }
}
