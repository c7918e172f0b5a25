/*
 * Runs a view order for one photo: start shows a non-cancelable loading dialog on the UI thread,
 * then posts SubmitViewOrderTask 1000 ms later, and that task's callback reports to the
 * ProgressListener and closes the dialog.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.Activity;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ProgressListener;
import com.obvaria.NeoInstagram.view.LoadingDialog;

public class ViewOrderSubmitter {

	Activity activity;
	String userName;
	/**
	 * Null until ShowViewProgressTask runs on the UI thread.
	 */
	LoadingDialog progressDialog = null;
	ProgressListener callback;
	String userId;
	String photoLink;
	int count;
	String photoId;
	/**
	 * Sent as "howManyLikeHave", the same key a like order uses.
	 */
	int likeCount;

	public ViewOrderSubmitter(Activity activity, ProgressListener callback,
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
        this.activity.runOnUiThread(new ShowViewProgressTask(this));
    }

    final void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

	public void start() {
		showProgressDialog();
		ApplicationLoader.handler.postDelayed(
				new SubmitViewOrderTask(this), 1000);
	}

}
