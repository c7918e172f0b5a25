/*
 * Shows the errGetingData toast after a failed rating request. It leaves the rating state and
 * freeCoinButton unchanged.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class ShopRateErrorRunnable implements Runnable {
    final ShopRateCallback callback;
    ShopRateErrorRunnable(ShopRateCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        ToastHelper.showToast(R.string.errGetingData, 2, false);
    }
}
