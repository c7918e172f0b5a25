/*
 * Builds and shows the exit confirmation dialog on the login screen. Confirm closes the app
 * through ExitAppListener, and cancel only dismisses the dialog. Because it creates and shows a
 * dialog, the Runnable has to run on the main thread.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.view.CustomDialog;

class ShowLoginExitDialog implements Runnable {
	final ActivityLogin login;

	ShowLoginExitDialog(ActivityLogin login) {
		this.login = login;
	}

	@Override
	public void run() {
		// The dialog is tied to the login activity, which also supplies ExitAppListener's exit
		// target.
		CustomDialog dialog = new CustomDialog(login, R.style.DialogAnimation);
		dialog.messageText.setText(AppUtils.getStringById(R.string.exitDialogDesc));
		dialog.confirmButton.setText(AppUtils.getStringById(R.string.exit));

		dialog.cancelButton.setText(AppUtils.getStringById(R.string.notNow));
		dialog.confirmButton.setOnClickListener(new ExitAppListener(this));

		dialog.cancelButton
				.setOnClickListener(new DismissExitDialogListener(this, dialog));
		dialog.show();
	}
}
