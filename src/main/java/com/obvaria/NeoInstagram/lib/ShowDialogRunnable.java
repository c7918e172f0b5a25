/*
 * Creates a LoadingDialog for the owner's activity, makes it non-cancelable and shows it, storing
 * it in owner.dialog so the owner can dismiss it later.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.view.LoadingDialog;

class ShowDialogRunnable implements Runnable {
    final RecheckUserOrderController owner;

    ShowDialogRunnable(RecheckUserOrderController owner) {
      this.owner = owner;
    }

	public void run() {
		owner.dialog = new LoadingDialog(owner.activity, 0);
		owner.dialog.setCancelable(false);
		owner.dialog.show();
	}
}
