/*
 * Handles a failed purchase on the handler thread: for one specific warning it still tries to
 * consume the purchase, and then it reports failure and closes the activity.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.billing.Purchase;

import org.json.JSONException;

class PurchaseErrorRunnable implements Runnable {
    final CafebazaarPurchaseCallback owner;
    final String message;

    PurchaseErrorRunnable(CafebazaarPurchaseCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // Only "TokenExitError" triggers consumption. Any exception is swallowed, so the failure
        // result below is set on every path.
        if (message.equals("TokenExitError")) {
            try {
                Purchase purchase = new Purchase(owner.data, owner.signature, owner.payload);
                ActivityCafebazaar.billingHelper.consume(purchase, owner.activity.checkListener);
            } catch (JSONException ignored) {
            } catch (Exception ignored) {
            }
        }
        owner.activity.purchaseResult = false;
        owner.activity.finishWithResult();
    }
}
