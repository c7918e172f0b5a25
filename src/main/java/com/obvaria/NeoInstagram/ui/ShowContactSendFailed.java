/*
 * Runnable for the contact screen's failed-send case. It shows a failure toast and restores the
 * send button through the owning ContactSendResultListener's activity.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class ShowContactSendFailed implements Runnable {
	final ContactSendResultListener owner;

	ShowContactSendFailed(ContactSendResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastHelper.showToast(R.string.track_dialog_resend_failded,
				2, false);

		// Same button reset as on success, but the form is kept so the user can send again.
		owner.activity.sendButton
				.setBackgroundResource(R.drawable.green_middle_box_selector);
		owner.activity.sendButton.setText(ApplicationLoader.context
				.getString(R.string.contactUsSubmit));
		// Makes the button clickable again so a resend can start.
		owner.activity.sendButton.setClickable(true);
	}
}
