/*
 * Rechecks one order. start shows a loading dialog on the UI thread, then posts
 * RecheckUserOrderTask on the shared handler to run 500 ms later; the task reports through the
 * callback. dialog starts as null, and dismissDialog does nothing while it is null.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.Activity;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.StatusListener;
import com.obvaria.NeoInstagram.view.LoadingDialog;

public class RecheckUserOrderController {
	
	StatusListener callback;
	String userId;
	int requestId;
	int requestType;
	Activity activity;
	LoadingDialog dialog = null;

	public RecheckUserOrderController(Activity activity, StatusListener callback, String userId, int requestType, int requestId) {
		this.callback = callback;
		this.activity = activity;
		this.userId = userId;
		this.requestType = requestType;
		this.requestId = requestId;
	}
	
	private void showDialog() {
		// runOnUiThread lets start be called from any thread.
		activity.runOnUiThread(new ShowDialogRunnable(this));
	}
	
	final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	public void start() {
		showDialog();
        ApplicationLoader.handler.postDelayed(new RecheckUserOrderTask(this), 500L);
	}
}
