/*
 * Creates a LoadingDialog that cannot be cancelled, shows it and stores it in the controller for
 * hideDialog.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.view.LoadingDialog;

class ShowLikeCostDialogTask implements Runnable {

    final LikeCostController owner;

    ShowLikeCostDialogTask(LikeCostController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog = new LoadingDialog(owner.activity, 0);
        owner.dialog.setCancelable(false);
        owner.dialog.show();
    }

}
