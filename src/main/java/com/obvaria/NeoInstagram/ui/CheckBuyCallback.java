/*
 * Handles the server's answer when a purchase token is checked. A reply is printed in debug mode
 * and handed with the stored purchase details to the activity's parseCheckBuyToken. A failure
 * resends the stored values through checkBuyTokenOnServer while the activity's requestCode stays
 * below 4. After that it posts PremiumCheckFailRunnable to the application handler.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ResponseListener;

class CheckBuyCallback implements ResponseListener {
    final ActivityCafebazaar activity;
    final String sku;
    final String itemType;
    final String token;
    final String signature;
    final String fallbackSku;
    final String fallbackPayload;

    CheckBuyCallback(ActivityCafebazaar activity, String sku, String itemType, String token, String signature, String fallbackSku, String fallbackPayload) {
        this.activity = activity;
        this.sku = sku;
        this.itemType = itemType;
        this.token = token;
        this.signature = signature;
        this.fallbackSku = fallbackSku;
        this.fallbackPayload = fallbackPayload;
    }

    @Override
    public void onSuccess(String result) {
        if (ApplicationLoader.debugMode) {
            System.out.println("Data_Check_Buy : " + result);
        }
        activity.parseCheckBuyToken(result, sku, itemType, token, signature);
    }

    @Override
    public void onError(String message) {
        if (ApplicationLoader.debugMode) {
            System.out.println("Data_Check_Buy2 : faild.");
        }
        // retry the server check a limited number of times before giving up
        if (activity.requestCode < 4) {
            // requestCode lives on the activity, so every retry of this check shares one count.
            // For example, with requestCode at 3 this failure retries and raises it to 4, and the
            // next failure posts the fail runnable instead.
            activity.requestCode++;
            activity.checkBuyTokenOnServer(fallbackSku, sku, itemType, token, signature, fallbackPayload);
        } else {
            ApplicationLoader.handler.post(new PremiumCheckFailRunnable(this));
        }
    }
}
