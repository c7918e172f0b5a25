/*
 * Handles the UserRatedBeforError message from ShopRateCallback. It still marks the rating done
 * and hides freeCoinButton, but it leaves the stored coin value alone and shows the userRatedBefor
 * toast.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class ShopAlreadyRatedRunnable implements Runnable {
    final ShopRateCallback callback;
    ShopAlreadyRatedRunnable(ShopRateCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.activity.storeRatingDone();
        callback.activity.freeCoinButton.setVisibility(View.GONE);
        ToastHelper.showToast(R.string.userRatedBefor, 2, false);
    }
}
