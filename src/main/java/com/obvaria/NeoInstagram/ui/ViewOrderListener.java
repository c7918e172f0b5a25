/*
 * Progress listener for an ActivityGetViews order. Both callbacks post their work to
 * ApplicationLoader.handler, so the views change on that handler's thread.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.animation.AnimationUtils;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.listener.ProgressListener;

/**
 * Relays view order results to ApplicationLoader.handler as OrderCallback does: onProgress carries
 * the new coin balance, onMessage an error code.
 */
class ViewOrderListener implements ProgressListener {
	final ActivityGetViews activity;

	ViewOrderListener(ActivityGetViews activity) {
		this.activity = activity;
	}

	public void onProgress(final int coins) {
		// Order: toast, clear the video choice, store the new balance, then refresh and pump
		// coinsText.
		ApplicationLoader.handler.post(() -> {
			ToastHelper.showToast(R.string.submitOrder, 2, true);
			// -1 means no view package is chosen; updateViewSelection redraws from it.
			activity.selectedIndex = -1;
			activity.updateViewSelection();
			// Stored before the label reads it back, so the shown number is the stored one.
			ApplicationLoader.storeSecretCode(coins);
			activity.coinsText.setText(ApplicationLoader.getSecretCode() + "");
			activity.coinsText.startAnimation(AnimationUtils.loadAnimation(ApplicationLoader.context, R.anim.pump_bottom));
		});
	}

	public void onMessage(final String message) {
		ApplicationLoader.handler.post(() -> {
			// Exact, case-sensitive matches; any other code gets the generic data-error toast.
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
