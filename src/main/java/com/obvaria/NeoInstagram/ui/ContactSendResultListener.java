/*
 * Relays the result of sending a contact message back to the UI. Both callbacks post a Runnable to
 * ApplicationLoader.handler, so the visible work happens on that handler's thread rather than the
 * caller's.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.StatusListener;

class ContactSendResultListener implements StatusListener {
	final ActivityNewContact activity;

	ContactSendResultListener(ActivityNewContact activity) {
		this.activity = activity;
	}

	@Override
	public void onStatus(String status) {
		// This reports success whatever text arrives in status.
		ApplicationLoader.handler.post(new ShowContactSentResult(this));
	}

	@Override
	public void onWarning(String warning) {
		ApplicationLoader.handler.post(new ShowContactSendFailed(this));
	}
}
