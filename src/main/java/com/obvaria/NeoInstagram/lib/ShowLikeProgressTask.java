/*
 * Run through runOnUiThread, it builds a non-cancelable LoadingDialog and stores it in the owner,
 * where dismissProgressDialog finds it.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.view.LoadingDialog;

class ShowLikeProgressTask implements Runnable {

	final LikeOrderSubmitter owner;

	ShowLikeProgressTask(LikeOrderSubmitter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.progressDialog = new LoadingDialog(owner.activity, 0);
		owner.progressDialog.setCancelable(false);
		owner.progressDialog.show();
	}

}
