/*
 * Confirm action of the login exit dialog. It closes the app through AppUtils.exitApp, using the
 * owner's login activity.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.lib.AppUtils;

class ExitAppListener implements View.OnClickListener {
	final ShowLoginExitDialog owner;

	ExitAppListener(ShowLoginExitDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppUtils.exitApp(owner.login);
	}
}
