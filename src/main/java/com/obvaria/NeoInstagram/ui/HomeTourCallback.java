/*
 * Status listener for ActivityHome whose two callbacks do nothing.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.listener.StatusListener;

/**
 * Listener that ignores both status and warning callbacks, for calls whose result is not needed.
 */
class HomeTourCallback implements StatusListener {
	/**
	 * Kept but unused by either callback.
	 */
	final ActivityHome home;

	HomeTourCallback(ActivityHome home) {
		this.home = home;
	}

	@Override
	public void onStatus(String status) {
		// do nothing
	}

	@Override
	public void onWarning(String warning) {
		// do nothing
	}
}
