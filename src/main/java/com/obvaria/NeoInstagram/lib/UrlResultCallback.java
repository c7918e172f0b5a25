/*
 * Receives MediaUrlFetcher's result for ClipboardListener and stores it in the service's mediaUrl
 * field. Unless the result is null, empty or the "failed" marker, it starts a MediaDownloadTask
 * with the application context to download that address. Exceptions from starting the download are
 * swallowed, so a failed start is silent.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.StatusListener;

@SuppressWarnings("synthetic-access")
class UrlResultCallback implements StatusListener {
    final ClipboardListener listener;

	UrlResultCallback(ClipboardListener listener) {
      this.listener = listener;
    }

	@Override
	public void onStatus(String data) {
        listener.owner.mediaUrl = data;
        try {
	        if (listener.owner.mediaUrl != null && listener.owner.mediaUrl.length() > 0 && !listener.owner.mediaUrl.equals("failed")) {
	        	 MediaDownloadTask task = new MediaDownloadTask(ApplicationLoader.context);
	        	 task.execute(new String[]{listener.owner.mediaUrl});
	        }
        }
        catch (Exception e) {
        	
        }
	}
	
	/**
	 * Warnings are ignored.
	 */
	@Override
	public void onWarning(String warning) {
		
	}
}
