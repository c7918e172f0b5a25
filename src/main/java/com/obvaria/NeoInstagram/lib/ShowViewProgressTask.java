/*
 * Run through runOnUiThread, it builds a non-cancelable LoadingDialog and stores it in the owner
 * for dismissProgressDialog.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.view.LoadingDialog;

class ShowViewProgressTask implements Runnable {

	final ViewOrderSubmitter owner;

	ShowViewProgressTask(ViewOrderSubmitter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.progressDialog = new LoadingDialog(owner.activity, 0);
		owner.progressDialog.setCancelable(false);
		owner.progressDialog.show();
	}

}
