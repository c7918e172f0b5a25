/*
 * Checks the contact form before sending.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class SendContactClickListener implements View.OnClickListener {
	final ActivityNewContact activity;

	SendContactClickListener(ActivityNewContact activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The checks run in this order: network, subject, message. The first one that fails shows
		// its toast, and sendContact runs only if all pass.
		if (AppUtils.isNetworkAvailable(ApplicationLoader.currentActivity)) {
			// Text is trimmed first, so a subject of "   " counts as empty and gives the subject
			// error even when the message is filled.
			if (activity.subjectInput.getText().toString().trim().length() > 0) {
				if (activity.messageInput.getText().toString().trim().length() > 0)
					activity.sendContact();
				else
					ToastHelper.showToast(R.string.contactMessageError,
							2, false);
			} else
				ToastHelper.showToast(R.string.contactSubjectError,
						2, false);
		} else
			ToastHelper.showToast(R.string.networkNotConnect,
					2, false);
	}
}
