/*
 * Runs a like order for one photo: start shows a non-cancelable loading dialog on the UI thread,
 * then posts SubmitLikeOrderTask 1000 ms later, which sends these fields, and its callback reports
 * to the ProgressListener and closes the dialog.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.Activity;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ProgressListener;
import com.obvaria.NeoInstagram.view.LoadingDialog;

public class LikeOrderSubmitter {

	Activity activity;
	String userName;
	/**
	 * Only ShowLikeProgressTask assigns this, on the UI thread, so it is null until that task has
	 * run.
	 */
	LoadingDialog progressDialog = null;
	ProgressListener callback;
	String userId;
	String photoLink;
	int count;
	String photoId;
	int likeCount;

	public LikeOrderSubmitter(Activity activity, ProgressListener callback,
            int count, String user, String name, String photoId, String photoLink, int likeCount) {
        this.activity = activity;
        this.callback = callback;
        this.count = count;
        userId = user;
        userName = name;
        this.photoId = photoId;
        this.photoLink = photoLink;
        this.likeCount = likeCount;
    }

    private void showProgressDialog() {
        this.activity.runOnUiThread(new ShowLikeProgressTask(this));
    }

    final void dismissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

	public void start() {
		showProgressDialog();
		ApplicationLoader.handler.postDelayed(new SubmitLikeOrderTask(this),
				1000);
	}
}
