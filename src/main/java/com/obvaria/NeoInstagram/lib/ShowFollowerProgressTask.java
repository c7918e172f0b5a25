/*
 * Runs on the UI thread through runOnUiThread, creating a non-cancelable LoadingDialog and storing
 * it in the owner so dismissProgressDialog can close it later.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.view.LoadingDialog;

class ShowFollowerProgressTask implements Runnable {

	final FollowerOrderSubmitter owner;

	ShowFollowerProgressTask(FollowerOrderSubmitter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.progressDialog = new LoadingDialog(owner.activity, 0);
		owner.progressDialog.setCancelable(false);
		owner.progressDialog.show();
	}

}
