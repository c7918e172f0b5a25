/*
 * Receives a purchase outcome from BillingHelper: from launchPurchaseFlow on an early failure,
 * otherwise from handleActivityResult.
 */
package com.obvaria.NeoInstagram.billing;

/**
 * purchase is null when result is a failure.
 */
public interface PurchaseListener {
    void onPurchaseFinished(OperationResult result, Purchase purchase);
}
