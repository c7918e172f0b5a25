/*
 * When clicked, it dismisses the dialog and then continues into the home screen through the login
 * activity, whichever button it is attached to.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class LoginExitDialogListener implements View.OnClickListener {
	final ActivityLogin login;
	final CustomDialog dialog;

	LoginExitDialogListener(ActivityLogin login, CustomDialog dialog) {
		this.login = login;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		login.openHome();
	}
}
