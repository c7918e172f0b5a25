/*
 * Runs on the handler after a contact message is sent. It shows a toast, then restores the send
 * button's background, label and clickability. It clears both inputs and leaves the screen through
 * onBackPressed.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class ShowContactSentResult implements Runnable {
	final ContactSendResultListener owner;

	ShowContactSentResult(ContactSendResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastHelper.showToast(R.string.conus_message_seded, 2,
				true);

		owner.activity.sendButton
				.setBackgroundResource(R.drawable.green_middle_box_selector);
		owner.activity.sendButton.setText(ApplicationLoader.context
				.getString(R.string.contactUsSubmit));
		owner.activity.sendButton.setClickable(true);

		// The inputs are cleared before leaving the screen.
		owner.activity.subjectInput.setText("");
		owner.activity.messageInput.setText("");

		owner.activity.onBackPressed();
	}
}
