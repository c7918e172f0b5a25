/*
 * Acts on a purchase the server has confirmed, branching on the activity's apiType. Both
 * non-consumable modes show the premium toast and finish with success. "Consumable" passes the
 * purchase details on to sendShopToServer and does not finish here.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class PremiumActiveRunnable implements Runnable {
    final ActivityCafebazaar activity;
    final String sku;
    final String itemType;
    final String token;
    final String signature;

    PremiumActiveRunnable(ActivityCafebazaar activity, String sku, String itemType, String token, String signature) {
        this.activity = activity;
        this.sku = sku;
        this.itemType = itemType;
        this.token = token;
        this.signature = signature;
    }

    @Override
    public void run() {
        // equals is called on the constant strings, so a null or unknown apiType matches no branch
        // and the runnable does nothing.
        if ("NonConsumable".equals(activity.apiType) || "CheckNonConsumable".equals(activity.apiType)) {
            ToastHelper.showToast(R.string.premiumActive, 2, false);
            activity.purchaseResult = true;
            activity.finishWithResult();
        } else if ("Consumable".equals(activity.apiType)) {
            activity.sendShopToServer(sku, itemType, token, signature);
        }
    }
}
