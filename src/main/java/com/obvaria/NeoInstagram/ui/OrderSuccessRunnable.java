package com.obvaria.NeoInstagram.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class OrderSuccessRunnable implements Runnable {
    final OrderCallback callback;
    final int coins;
   
    OrderSuccessRunnable(OrderCallback orderCallback, int coins) {
    	callback = orderCallback;
    	this.coins = coins;
	}


	/**
	 * On success: toast, clear the package selection (-1 means none selected) and redraw it, store
	 * coins through storeSecretCode, then run the pump animation on the coin label.
	 */
	public void run() {
    	ToastHelper.showToast(R.string.submitOrder, 2, true);
    	callback.activity.selectedIndex = -1;
    	callback.activity.updatePackageSelection();
    	ApplicationLoader.storeSecretCode(coins);
    	Animation animation = AnimationUtils.loadAnimation(ApplicationLoader.context, R.anim.pump_bottom);
    	callback.activity.userCoinsView.startAnimation(animation);
    	animation.setAnimationListener(new CoinsAnimationListener(this));
    }
}
