/*
 * Handles the billing inventory query for ActivityCafebazaar. On failure it logs, records a failed
 * purchase and finishes the activity. On success it looks up the purchase for the SKU at the
 * activity's skuIndex and sends that purchase's token and developer payload to
 * checkBuyTokenOnServer for a server check.
 */
package com.obvaria.NeoInstagram.ui;

import android.util.Log;

import com.obvaria.NeoInstagram.billing.Inventory;
import com.obvaria.NeoInstagram.billing.InventoryListener;
import com.obvaria.NeoInstagram.billing.OperationResult;

class InventoryQueryListener implements InventoryListener {
    final ActivityCafebazaar activity;

    InventoryQueryListener(ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryQueried(OperationResult result, Inventory inv) {
        Log.d("ActivityCafebazaar", "Query inventory finished.");
        if (result.isFailure()) {
            Log.d("ActivityCafebazaar", "Failed to query inventory: " + result);
            activity.purchaseResult = false;
            activity.finishWithResult();
        } else {
            activity.checkBuyTokenOnServer(inv.getPurchase(ActivityCafebazaar.skus.get(activity.skuIndex)).getToken(), null, null, null, null, inv.getPurchase(ActivityCafebazaar.skus.get(activity.skuIndex)).getDeveloperPayload());
        }
    }
}
