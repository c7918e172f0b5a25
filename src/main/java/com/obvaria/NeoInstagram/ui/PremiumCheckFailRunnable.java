/*
 * Ends the purchase flow after the server check has failed on its last retry. It shows a failure
 * toast, records a failed purchase on the callback's activity and finishes it.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class PremiumCheckFailRunnable implements Runnable {
    final CheckBuyCallback callback;

    PremiumCheckFailRunnable(CheckBuyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastHelper.showToast(R.string.PremiumCheckFail, 2, false);
        callback.activity.purchaseResult = false;
        callback.activity.finishWithResult();
    }
}
