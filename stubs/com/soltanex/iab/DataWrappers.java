// Billing stand-in (Play Billing cannot be had here): the purchase data IapConnector hands to its
// listeners.
package com.soltanex.iab;

public class DataWrappers {
    public static class PurchaseInfo {
        private final String sku;
        private final String purchaseToken;

        public PurchaseInfo(String sku, String purchaseToken) {
            this.sku = sku;
            this.purchaseToken = purchaseToken;
        }

        public String getSku() {
            return sku;
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }
    }
}
