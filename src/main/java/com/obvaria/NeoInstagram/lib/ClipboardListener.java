/*
 * Watches the system clipboard for the owning DownloadModeService. When auto-download is enabled
 * in preferences, it hands copied Instagram post links to MediaUrlFetcher, whose result goes to
 * UrlResultCallback. The copied text is kept in the service's copiedText field, and the callback
 * chain reaches it through owner.
 */
package com.obvaria.NeoInstagram.lib;

import android.content.ClipboardManager;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
    final DownloadModeService owner;

    ClipboardListener(DownloadModeService owner) {
      this.owner = owner;
    }
    
	@Override
    public void onPrimaryClipChanged() {
    	// The preference is read on every clip change, so toggling it takes effect without
    	// re-registering the listener.
    	if (ApplicationLoader.preferences.getBoolean("SERVICE_AUTO_DOWNLOADER_STATUS", false)) {
            // get text from `ClipboardManager`; there is none when the clip is cleared
            CharSequence text = owner.clipboardManager.getText();
            owner.copiedText = text == null ? "" : text.toString();
            // check url address
            if (owner.copiedText.contains("instagram.com/p/") && AppUtils.isNetworkAvailable(ApplicationLoader.context))
            {
		       	 // A new fetcher is created for each clip, because an AsyncTask can be executed
		       	 // only once.
		       	 MediaUrlFetcher fetcher = new MediaUrlFetcher(owner.copiedText, new UrlResultCallback(this));
		         fetcher.execute(new Void[0]);
            }
    	}
    }
}
