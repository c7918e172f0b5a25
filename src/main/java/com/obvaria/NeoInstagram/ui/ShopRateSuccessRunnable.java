/*
 * Applies a successful store rating on the main handler. It stores the given value, marks the
 * rating done, shows the SendComment toast, hides freeCoinButton, and displays the stored value.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class ShopRateSuccessRunnable implements Runnable {
    final ShopRateCallback callback;
    final int coins;
    ShopRateSuccessRunnable(ShopRateCallback callback,int coins){
        this.coins = coins;
        this.callback = callback;
    }
    @Override
    public void run() {
        // This replaces the stored value with coins rather than adding to it, unlike
        // ShopPremiumRunnable.
        ApplicationLoader.storeSecretCode(coins);
        callback.activity.storeRatingDone();
        ToastHelper.showToast(R.string.SendComment, 2, true);
        callback.activity.freeCoinButton.setVisibility(View.GONE);
        // The view reads getSecretCode back instead of using coins, so it shows whatever
        // storeSecretCode actually kept.
        callback.activity.coinsView.setText("" + ApplicationLoader.getSecretCode());
    }
}
