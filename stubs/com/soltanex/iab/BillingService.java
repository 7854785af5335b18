// Billing stand-in (Play Billing cannot be had here): the service IapConnector.getBillingService()
// returns; acknowledging does nothing, as nothing is ever bought.
package com.soltanex.iab;

public class BillingService {
    public void purchaseAcknowledgement(DataWrappers.PurchaseInfo purchase) {
    }
}
