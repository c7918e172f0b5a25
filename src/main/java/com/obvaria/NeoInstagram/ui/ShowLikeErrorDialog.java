/*
 * Builds and shows the dialog used when a like action fails. Confirm dismisses it and opens the
 * shop, and cancel, labelled "not now", only dismisses. Because it creates and shows a dialog, the
 * Runnable has to run on the main thread.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Activity;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.view.CustomDialog;

class ShowLikeErrorDialog implements Runnable {
	final Activity activity;

	ShowLikeErrorDialog(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// All texts come from the application context's resources. Only the dialog itself is tied
		// to the given activity.
		CustomDialog dialog = new CustomDialog(activity,
				R.style.DialogAnimation);
		dialog.messageText
				.setText(ApplicationLoader.context.getResources().getString(
						R.string.getLikeErr));
		dialog.confirmButton.setText(ApplicationLoader.context.getResources()
				.getString(R.string.goShop));
		dialog.cancelButton.setText(ApplicationLoader.context.getResources()
				.getString(R.string.notNow));
		dialog.confirmButton
				.setOnClickListener(new OpenShopFromLikeErrorListener(this,
						dialog));
		dialog.cancelButton
				.setOnClickListener(new DismissLikeErrorDialogListener(this,
						dialog));
		dialog.show();
	}
}
