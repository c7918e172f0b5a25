/*
 * Credits the selected pack on the main handler. It adds that pack's coinPrices entry to the
 * stored value, shows the new total with a pump animation, then selects pack 6 and starts its
 * purchase.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class ShopPremiumRunnable implements Runnable {
    final ActivityShop activity;
    ShopPremiumRunnable(ActivityShop shop){
        this.activity = shop;
    }
    @Override
    public void run() {
        ToastHelper.showToast(R.string.premiumActive, 2, true);
        // The price is added to the current value: for example, 100 stored plus a 50 price stores
        // 150. selectedPack must be a valid index into coinPrices.
        ApplicationLoader.storeSecretCode(ApplicationLoader.getSecretCode() + ActivityShop.coinPrices[activity.selectedPack]);
        activity.coinsView.setText("" + ApplicationLoader.getSecretCode());
        Animation animPump = AnimationUtils.loadAnimation(ApplicationLoader.context, R.anim.pump_bottom);
        activity.coinsView.startAnimation(animPump);
        // selectedPack is changed before purchaseSelectedPack is called, so the call acts on pack
        // 6, not on the pack just credited.
        activity.selectedPack = 6;
        activity.purchaseSelectedPack();
    }
}
