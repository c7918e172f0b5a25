/*
 * Runnable that makes the login screen's main menu container visible, so callers can post it to
 * the UI thread.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;

class ShowLoginMenuTask implements Runnable {
	final ActivityLogin login;

	ShowLoginMenuTask(ActivityLogin login) {
		this.login = login;
	}

	@Override
	public void run() {
		login.findViewById(R.id.llMainMenus).setVisibility(View.VISIBLE);
	}
}
