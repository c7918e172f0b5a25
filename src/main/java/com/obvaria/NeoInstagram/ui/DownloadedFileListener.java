package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.lib.FileDownloadTask;
import com.obvaria.NeoInstagram.listener.StatusListener;

class DownloadedFileListener implements StatusListener {
	final MediaFileDownloadCallback owner;

	DownloadedFileListener(MediaFileDownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onStatus(String status) {
		// The link is stored on the activity even when it is empty or "failed".
		owner.activity.extraLink = status;
		try {
			// The download starts only for a non-empty link other than the literal "failed", saving
			// it to the owner's path; exceptions are swallowed.
			if (owner.activity.extraLink != null
					&& owner.activity.extraLink.length() > 0
					&& !owner.activity.extraLink.equals("failed")) {
				owner.activity.downloadTask = new FileDownloadTask(owner.activity, owner, owner.url, true);
				owner.activity.downloadTask.execute(owner.activity.extraLink);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onWarning(String warning) {
		// do nothing
	}
}
