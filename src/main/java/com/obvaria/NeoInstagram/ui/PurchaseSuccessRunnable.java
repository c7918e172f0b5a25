/*
 * Handles a successful purchase on the handler thread. It rebuilds the Purchase from the
 * callback's strings, hands it to billingHelper to consume with checkListener, and closes the
 * activity.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.billing.Purchase;

import org.json.JSONException;

class PurchaseSuccessRunnable implements Runnable {
    final CafebazaarPurchaseCallback owner;

    PurchaseSuccessRunnable(CafebazaarPurchaseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Purchase purchase = new Purchase(owner.data, owner.signature, owner.payload);
            ActivityCafebazaar.billingHelper.consume(purchase, owner.activity.checkListener);

            // The result is set as soon as the consume call is issued. A JSONException while
            // rebuilding reports failure instead.
            owner.activity.purchaseResult = true;
            owner.activity.finishWithResult();
        } catch (JSONException e) {
            owner.activity.purchaseResult = false;
            owner.activity.finishWithResult();
        }
    }
}
