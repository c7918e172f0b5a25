/*
 * Builds and shows the dialog that appears when getting followers fails. The confirm button is
 * labelled to open the shop and the cancel button reads "not now", and each click listener is
 * given this runnable and the dialog.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.view.CustomDialog;

class FollowersErrorDialogRunnable implements Runnable {
	final ActivityGetFollowers activity;
	
    FollowersErrorDialogRunnable(ActivityGetFollowers mainActivity) {
    	activity = mainActivity;
	}


	public void run() {
    	// The dialog is created with the activity as its context, so this runnable must run on the
    	// UI thread while that activity is alive.
    	CustomDialog dialog = new CustomDialog(activity, R.style.DialogAnimation);

		dialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.getFollowersErr));
        dialog.confirmButton.setText(ApplicationLoader.context.getResources().getString(R.string.goShop));
        dialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.notNow));
        dialog.confirmButton.setOnClickListener(new GoShopClickListener(this, dialog));
        dialog.cancelButton.setOnClickListener(new FollowersErrorCancelListener(this, dialog));
        dialog.show();
    }
}
