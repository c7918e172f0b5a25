/*
 * Receives the outcome of a purchase request and posts the handling to ApplicationLoader.handler,
 * so it runs on that handler's thread. Success posts PurchaseSuccessRunnable and a warning posts
 * PurchaseErrorRunnable.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.StatusListener;

class CafebazaarPurchaseCallback implements StatusListener {
    final ActivityCafebazaar activity;
    /**
     * Both runnables read the data, signature and payload strings to rebuild the Purchase for
     * consumption.
     */
    final String data;
    final String signature;
    final String payload;

    CafebazaarPurchaseCallback(ActivityCafebazaar activity, String data, String signature, String payload) {
        this.activity = activity;
        this.data = data;
        this.signature = signature;
        this.payload = payload;
    }

    @Override
    public void onStatus(String data) {
        // The status text is not used; only which method is called decides success or failure.
        ApplicationLoader.handler.post(new PurchaseSuccessRunnable(this));
    }

    @Override
    public void onWarning(String warning) {
        ApplicationLoader.handler.post(new PurchaseErrorRunnable(this, warning));
    }
}
