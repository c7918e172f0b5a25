/*
 * Runnable that builds and shows the like order confirmation dialog for ActivityGetLike. Its
 * button labels come from string resources.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.view.CustomDialog;

/**
 * Asks for like order confirmation. "Yes" runs validateAndSubmit; "not now" only closes the dialog.
 */
class ShowLikeOrderConfirmRunnable implements Runnable {
	final ActivityGetLike activity;

	ShowLikeOrderConfirmRunnable(ActivityGetLike activity) {
		this.activity = activity;
	}

	public void run() {
		final CustomDialog dialog = new CustomDialog(activity, R.style.DialogAnimation);
		dialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.submitOrderDesc));
		dialog.confirmButton.setText(ApplicationLoader.context.getResources().getString(R.string.yes));
		dialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.notNow));
		// validateAndSubmit runs before dismiss, still within the click; the dialog closes
		// whatever the validation decides.
		dialog.confirmButton.setOnClickListener(v -> { activity.validateAndSubmit(); dialog.dismiss(); });
		// Cancelling submits nothing; the activity keeps its current selection.
		dialog.cancelButton.setOnClickListener(v -> dialog.dismiss());
		dialog.show();
	}
}
