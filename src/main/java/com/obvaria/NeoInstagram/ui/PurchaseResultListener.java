/*
 * Receives the billing result of a purchase flow for ActivityCafebazaar. A failed flow, or a
 * purchase whose SKU differs from the one at skuIndex, finishes the activity with purchaseResult
 * false. A matching purchase is sent to checkBuyTokenOnServer, and the server's reply then decides
 * the outcome.
 */
package com.obvaria.NeoInstagram.ui;

import android.util.Log;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.billing.OperationResult;
import com.obvaria.NeoInstagram.billing.Purchase;
import com.obvaria.NeoInstagram.billing.PurchaseListener;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class PurchaseResultListener implements PurchaseListener {
    final ActivityCafebazaar activity;

    PurchaseResultListener(ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(OperationResult result, Purchase purchase) {
        Log.d("ActivityCafebazaar", "Purchase finished: " + result + ", purchase: " + purchase);
        if (result.isFailure()) {
            Log.d("ActivityCafebazaar", "Error purchasing: " + result);
            ToastHelper.showToast(R.string.PremiumFail, 2, false);
            activity.purchaseResult = false;
            activity.finishWithResult();
        } else {
            Log.d("ActivityCafebazaar", "Purchase successful.");
            // Only a purchase of the product the activity asked for goes on. For example, skuIndex
            // 1 selects skus.get(1), and a purchase for any other SKU ends the flow as failed,
            // with no toast.
            if (purchase.getSku().equals(ActivityCafebazaar.skus.get(activity.skuIndex))) {
                Log.i("ActivityCafebazaar", "back of bazaar ok.");
                String payload = purchase.getDeveloperPayload();
                if ("NonConsumable".equals(activity.apiType)) {
                    // Non-consumable checks send only the token and payload. Consumable ones fill
                    // the four slots left null here with order id, signature, original JSON and
                    // package name.
                    activity.checkBuyTokenOnServer(purchase.getToken(), null, null, null, null, payload);
                } else if ("Consumable".equals(activity.apiType)) {
                    // Any other apiType matches neither branch, so neither a server check nor
                    // finishWithResult runs.
                    activity.checkBuyTokenOnServer(purchase.getToken(), purchase.getOrderId(), purchase.getSignature(), purchase.getOriginalJson(), purchase.getPackageName(), payload);
                }
            } else {
                Log.i("ActivityCafebazaar", "back of bazaar Fail.");
                activity.purchaseResult = false;
                activity.finishWithResult();
            }
        }
    }
}
