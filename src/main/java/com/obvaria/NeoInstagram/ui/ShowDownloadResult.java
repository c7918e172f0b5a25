/*
 * Runs on the handler with a download outcome and picks a toast from it.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class ShowDownloadResult implements Runnable {
	final MediaFileDownloadCallback owner;
	final String message;

	ShowDownloadResult(MediaFileDownloadCallback owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		// Only null counts as success. Any non-null string, even an empty one, shows the failure
		// toast.
		if (message == null)
			ToastHelper.showToast(R.string.downloadFileSucess,
					2, true);
		else
			ToastHelper.showToast(R.string.downloadFileFailed,
					2, false);
	}
}
