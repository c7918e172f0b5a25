/*
 * Walks through ActivityCafebazaar.skus with one inventory query per step and consumes each SKU
 * the user owns. activity.attemptCount is the shared cursor. If the SKU at the cursor is owned, it
 * is consumed through purchaseListener. If it is not owned, the cursor advances and the inventory
 * is queried again through setupListener. Passing the last index ends the activity with a success
 * result, and a failed query ends it with a failure result.
 */
package com.obvaria.NeoInstagram.ui;

import android.util.Log;

import com.obvaria.NeoInstagram.billing.Inventory;
import com.obvaria.NeoInstagram.billing.InventoryListener;
import com.obvaria.NeoInstagram.billing.OperationResult;
import com.obvaria.NeoInstagram.billing.Purchase;

import org.json.JSONException;

class PurchaseInventoryListener implements InventoryListener {
    final ActivityCafebazaar activity;

    PurchaseInventoryListener(ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryQueried(OperationResult result, Inventory inventory) {
        Log.d("ActivityCafebazaar", "ConsumableInventoryListener finished.");

        // A failed query ends the whole walk, and no remaining SKU is tried.
        if (result.isFailure()) {
            Log.d("ActivityCafebazaar", "Failed to ConsumableInventoryListener: " + result);
            activity.purchaseResult = false;
            activity.finishWithResult();

        } else {
            Log.d("ActivityCafebazaar", "ConsumableInventoryListener was successful.");

            // Consume an owned SKU, or move on to the next one in the list
            if (inventory.hasPurchase((String) ActivityCafebazaar.skus.get(activity.attemptCount)))
            {
                Purchase purchase = inventory.getPurchase((String) ActivityCafebazaar.skus.get(activity.attemptCount));
                Purchase re_purchase = null;
                try {
                    // The purchase is rebuilt from its original JSON, signature and payload before
                    // it is consumed. If that parse throws, only the cursor advances.
                    re_purchase = new Purchase(purchase.getOriginalJson(), purchase.getSignature(), purchase.getDeveloperPayload());
                    ActivityCafebazaar.billingHelper.consume(re_purchase, activity.purchaseListener);
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.attemptCount++;
                }
            }
            else {
                activity.attemptCount++;
                // With three SKUs, finding index 2 unowned makes attemptCount 3, which equals
                // skus.size(), so the walk ends with purchaseResult true.
                if (activity.attemptCount >= ActivityCafebazaar.skus.size()) {
                    activity.purchaseResult = true;
                    activity.finishWithResult();
                    return;
                } else {
                    ActivityCafebazaar.billingHelper.queryInventory(activity.setupListener);
                }
            }
            Log.d("ActivityCafebazaar", "ConsumableInventoryListener End");
        }
    }
}
