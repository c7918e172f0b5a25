/*
 * Shows a one-button notice saying an order is already running.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Activity;
import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.view.CustomDialog;

class ShowOrderRunningDialog implements Runnable {
	final Activity activity;

	ShowOrderRunningDialog(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CustomDialog dialog = new CustomDialog(activity,
				R.style.DialogAnimation);
		dialog.messageText.setText(ApplicationLoader.context.getResources()
				.getString(R.string.orderIsRunning));
		// GONE rather than INVISIBLE, so the hidden confirm button takes no space and cancel
		// stands alone as the OK button.
		dialog.confirmButton.setVisibility(View.GONE);
		dialog.cancelButton.setText(ApplicationLoader.context.getResources()
				.getString(R.string.ok));
		// The OK button only dismisses the dialog.
		dialog.cancelButton.setOnClickListener(new DismissOrderRunningDialogListener(
				this, dialog));
		dialog.show();
	}
}
