/*
 * Ends the purchase flow as failed. It logs that parseCheckBuyToken returned false, shows the
 * PremiumFail toast, clears purchaseResult and finishes the activity with that result.
 */
package com.obvaria.NeoInstagram.ui;

import android.util.Log;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class PremiumFailRunnable implements Runnable {
    final ActivityCafebazaar activity;

    PremiumFailRunnable(ActivityCafebazaar activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("ActivityCafebazaar", "parseCheckBuyToken False.");
        ToastHelper.showToast(R.string.PremiumFail, 2, false);
        activity.purchaseResult = false;
        activity.finishWithResult();
    }
}
