package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.view.LoadingDialog;

class ShowDialogRunnable implements Runnable {
    final LoadingDialogController owner;

    ShowDialogRunnable(LoadingDialogController loadingdialogcontroller) {
      super();
      owner = loadingdialogcontroller;
    }

	public void run() {
		owner.dialog = new LoadingDialog(owner.activity, 0);
		owner.dialog.setCancelable(false);
		owner.dialog.show();
	}
}
