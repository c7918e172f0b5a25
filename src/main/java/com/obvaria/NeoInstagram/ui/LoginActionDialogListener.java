/*
 * Click handler for a login-screen dialog. It always dismisses the dialog first. Then an action
 * value of 2 continues to home, and any other value exits the app.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.view.CustomDialog;

class LoginActionDialogListener implements View.OnClickListener {
	final ActivityLogin login;
	final CustomDialog dialog;
	final int action;

	LoginActionDialogListener(ActivityLogin login, CustomDialog dialog,
			int action) {
		this.login = login;
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (action == 2) {
			login.openHome();
		} else
			AppUtils.exitApp(login);
	}
}
