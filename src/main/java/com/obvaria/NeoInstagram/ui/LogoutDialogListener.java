package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.view.CustomDialog;

class LogoutDialogListener implements View.OnClickListener {
	final ActivityHome home;
	final CustomDialog dialog;

	LogoutDialogListener(ActivityHome home, CustomDialog dialog) {
		this.home = home;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The user id resets to "0" rather than null, while access, name and picture address are
		// cleared to null.
		ApplicationLoader.setUserId("0");
		ApplicationLoader.setUserAccess(null);
		ApplicationLoader.setUserName(null);
		ApplicationLoader.setUserPicture(null);

		dialog.cancel();
		// The login screen opens only after the session values are cleared and the dialog is
		// cancelled.
		AppUtils.startActivity(home, ActivityLogin.class, true);

	}
}
