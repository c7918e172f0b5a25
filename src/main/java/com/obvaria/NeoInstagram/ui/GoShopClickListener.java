/*
 * Confirm handler for the follower-error dialog. It opens ActivityShop from the owning activity
 * and then closes the dialog.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.view.CustomDialog;

class GoShopClickListener implements View.OnClickListener {
    final FollowersErrorDialogRunnable owner;
    final CustomDialog dialog;
    
    GoShopClickListener(FollowersErrorDialogRunnable followersErrorDialogRunnable, CustomDialog dialog) {
    	owner  = followersErrorDialogRunnable;
    	this.dialog = dialog;
	}


	public void onClick(View view) {
    	// The shop is started before the dismissal, using the activity kept by the owning
    	// runnable.
    	AppUtils.startActivity(owner.activity, ActivityShop.class, false);
        dialog.dismiss();
    }
}
