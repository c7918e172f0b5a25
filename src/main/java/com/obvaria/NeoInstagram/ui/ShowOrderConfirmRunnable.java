/*
 * Runnable that builds and shows the view order confirmation dialog for ActivityGetViews, in the
 * same shape as the like version.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.view.CustomDialog;

/**
 * Asks for view order confirmation. "Yes" runs validateOrder; "not now" only closes the dialog.
 */
class ShowOrderConfirmRunnable implements Runnable {
	final ActivityGetViews activity;

	ShowOrderConfirmRunnable(ActivityGetViews activity) {
		this.activity = activity;
	}

	public void run() {
		final CustomDialog dialog = new CustomDialog(activity, R.style.DialogAnimation);
		dialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.submitOrderDesc));
		dialog.confirmButton.setText(ApplicationLoader.context.getResources().getString(R.string.yes));
		dialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.notNow));
		// validateOrder runs first and the dialog is then dismissed, whatever the validation
		// decides.
		dialog.confirmButton.setOnClickListener(v -> { activity.validateOrder(); dialog.dismiss(); });
		// Cancelling leaves the activity's selection unchanged and sends nothing.
		dialog.cancelButton.setOnClickListener(v -> dialog.dismiss());
		dialog.show();
	}
}
