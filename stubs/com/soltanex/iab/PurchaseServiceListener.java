// Billing stand-in (Play Billing cannot be had here): the callbacks IapConnector would give; the
// stand-in never calls them.
package com.soltanex.iab;

import java.util.Map;

public interface PurchaseServiceListener {
    void onProductPurchased(DataWrappers.PurchaseInfo purchase);

    void onProductRestored(DataWrappers.PurchaseInfo purchase);

    void onPricesUpdated(Map<String, String> prices);
}
