/*
 * Drives a media file download for ActivityMediaInfo. downloadFile resolves the given address
 * through MediaUrlFetcher. DownloadedFileListener then starts a FileDownloadTask that saves to the
 * url field and reports back here. onResult posts ShowDownloadResult, where a null status means
 * success.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.DownloadCallback;
import com.obvaria.NeoInstagram.lib.MediaUrlFetcher;
import com.obvaria.NeoInstagram.listener.StatusListener;

class MediaFileDownloadCallback implements DownloadCallback {
	final ActivityMediaInfo activity;
	String url = null;

	public MediaFileDownloadCallback(ActivityMediaInfo activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onResult(Object result) {
		// A result that is not a String throws ClassCastException here.
		onDownloaded((String) result);
	}

	public void onDownloaded(String status) {
		ApplicationLoader.handler.post(new ShowDownloadResult(this, status));
	}

	/**
	 * The argument is only resolved. The url field, not this parameter, is the path later passed
	 * to FileDownloadTask.
	 */
	public void downloadFile(String url) {
		StatusListener listener = new DownloadedFileListener(this);
		new MediaUrlFetcher(url, listener).execute(new Void[0]);
	}
}
