/*
 * Shows a LoadingDialog that cannot be cancelled and stores it in the controller, where hideDialog
 * looks for it.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.view.LoadingDialog;

class ShowViewCostDialogTask implements Runnable {

    final ViewCostController owner;

    ShowViewCostDialogTask(ViewCostController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog = new LoadingDialog(owner.activity, 0);
        owner.dialog.setCancelable(false);
        owner.dialog.show();
    }

}
