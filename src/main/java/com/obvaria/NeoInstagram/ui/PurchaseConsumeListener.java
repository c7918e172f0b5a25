/*
 * Reports whether consuming a purchase succeeded by writing a debug log under the
 * ActivityCafebazaar tag. It changes no UI and does not read the purchase.
 */
package com.obvaria.NeoInstagram.ui;

import android.util.Log;

import com.obvaria.NeoInstagram.billing.ConsumeFinishedListener;
import com.obvaria.NeoInstagram.billing.OperationResult;
import com.obvaria.NeoInstagram.billing.Purchase;

class PurchaseConsumeListener implements ConsumeFinishedListener {
    final ActivityCafebazaar activity;
    PurchaseConsumeListener(ActivityCafebazaar cafebazaar){
        this.activity = cafebazaar;
    }
    @Override
    public void onConsumeFinished(Purchase purchase, OperationResult result) {
        // Only result.isSuccess() chooses the message; no retry or UI change follows a failed
        // consume.
        if (result.isSuccess())
            Log.d("ActivityCafebazaar", "consumeFinishedListener true.");
         else
            Log.d("ActivityCafebazaar", "consumeFinishedListener false.");
    }
}
