/*
 * Runs on the handler after the home request fails. It closes the loading dialog, then shows the
 * help showcase, as the success path also does.
 */
package com.obvaria.NeoInstagram.ui;

class HomeResponseFailedTask implements Runnable {
	final HomeResponseListener owner;

	HomeResponseFailedTask(HomeResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dialog.dismiss();
		owner.home.showHelpShowcase();
	}
}
