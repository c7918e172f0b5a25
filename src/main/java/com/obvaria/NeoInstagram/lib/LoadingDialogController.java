package com.obvaria.NeoInstagram.lib;

import android.app.Activity;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.StatusListener;
import com.obvaria.NeoInstagram.view.LoadingDialog;

public class LoadingDialogController {
	
	StatusListener callback;
	String message;
	int requestId;
	int requestType;
	Activity activity;
	LoadingDialog dialog = null;

	public LoadingDialogController(Activity activity, StatusListener callback, String message, int requestType, int requestId) {
		this.callback = callback;
		this.activity = activity;
		this.message = message;
		this.requestType = requestType;
		this.requestId = requestId;
	}
	
	private void showDialog() {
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
