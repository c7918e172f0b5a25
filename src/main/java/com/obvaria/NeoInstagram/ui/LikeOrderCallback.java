/*
 * Progress listener for an ActivityGetLike order. Both callbacks post their work to
 * ApplicationLoader.handler, so every view change runs on that handler's thread.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.animation.AnimationUtils;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.listener.ProgressListener;

/**
 * Relays like order results to ApplicationLoader.handler as OrderCallback does: onProgress carries
 * the new coin balance, onMessage an error code.
 */
class LikeOrderCallback implements ProgressListener {
	final ActivityGetLike activity;

	LikeOrderCallback(ActivityGetLike activity) {
		this.activity = activity;
	}

	public void onProgress(final int coins) {
		// Order of steps: confirm with a toast, clear the package choice, store the balance, then
		// refresh and animate the label.
		ApplicationLoader.handler.post(() -> {
			ToastHelper.showToast(R.string.submitOrder, 2, true);
			// -1 means no package is chosen; updatePackageSelection redraws the choices from this
			// value.
			activity.selectedIndex = -1;
			activity.updatePackageSelection();
			// Stored first, so the label below shows the value as stored.
			ApplicationLoader.storeSecretCode(coins);
			activity.userCoinsView.setText(ApplicationLoader.getSecretCode() + "");
			activity.userCoinsView.startAnimation(AnimationUtils.loadAnimation(ApplicationLoader.context, R.anim.pump_bottom));
		});
	}

	public void onMessage(final String message) {
		ApplicationLoader.handler.post(() -> {
			// Matching is exact and case-sensitive; any other code falls to the generic data-error
			// toast.
			if (message.equals("UserNotEnoughCoin"))
				activity.showNotEnoughCoins();
			else if (message.equals("OrderIsRunningError"))
				activity.showOrderRunningDialog();
			else if (message.equals("UserIsBlockError"))
				activity.showUserBlockedDialog();
			else
				ToastHelper.showToast(R.string.errGetingData, 2, true);
		});
	}
}
