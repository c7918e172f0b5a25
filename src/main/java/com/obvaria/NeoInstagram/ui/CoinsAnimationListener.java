/*
 * Animation listener that copies the stored coin balance into the coin label, reached through its
 * OrderSuccessRunnable owner, as soon as the animation begins; end and repeat do nothing.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.animation.Animation;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

/**
 * Shows the balance stored by OrderSuccessRunnable on the coin label as its pump animation starts.
 */
class CoinsAnimationListener implements Animation.AnimationListener {
	final OrderSuccessRunnable owner;

	CoinsAnimationListener(OrderSuccessRunnable owner) {
		this.owner = owner;
	}

	public void onAnimationStart(Animation animation) {
		// Reads the balance back from ApplicationLoader rather than taking a value, so the label
		// matches what was stored.
		owner.callback.activity.userCoinsView.setText(ApplicationLoader.getSecretCode() + "");
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
