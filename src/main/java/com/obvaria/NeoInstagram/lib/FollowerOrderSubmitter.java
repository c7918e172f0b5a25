/*
 * Runs a follower order: start shows a non-cancelable loading dialog on the UI thread, then posts
 * SubmitFollowerOrderTask 500 ms later, and that task's callback reports to the ProgressListener
 * and closes the dialog.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.Activity;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ProgressListener;
import com.obvaria.NeoInstagram.view.LoadingDialog;

public class FollowerOrderSubmitter {

	Activity activity;
	String userName;
	/**
	 * Only ShowFollowerProgressTask sets this, on the UI thread, so it stays null until that task
	 * has run.
	 */
	LoadingDialog progressDialog = null;
	ProgressListener callback;
	String userId;
	int count;
	int followerCount;

	public FollowerOrderSubmitter(Activity activity, ProgressListener callback,
            int count, String user, String name, int followerCount) {
        this.activity = activity;
        this.callback = callback;
        this.count = count;
        userId = user;
        userName = name;
        this.followerCount = followerCount;
    }

    private void showProgressDialog() {
        this.activity.runOnUiThread(new ShowFollowerProgressTask(this));
    }

    final void dismissProgressDialog() {
        // The null check makes this a no-op when the dialog was never created.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

	public void start() {
		showProgressDialog();
		ApplicationLoader.handler.postDelayed(
				new SubmitFollowerOrderTask(this), 500);
	}

}
