/*
 * Runs when the premium check fails and shows a failure toast.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class ShowPremiumCheckFailed implements Runnable {

	final ActivityCafebazaar activity;

	ShowPremiumCheckFailed(ActivityCafebazaar activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ToastHelper.showToast(R.string.PremiumCheckFail, 2, false);

		// The failure flag is set before finishWithResult, so the result that call reports is
		// false.
		this.activity.purchaseResult = false;

		this.activity.finishWithResult();
	}
}
