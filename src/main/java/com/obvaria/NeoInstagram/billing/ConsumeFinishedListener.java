/*
 * Receives the consumed purchase together with the store's result, once BillingHelper.consume
 * finishes.
 */
package com.obvaria.NeoInstagram.billing;

public interface ConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, OperationResult result);
}
