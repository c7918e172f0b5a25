/*
 * Cancel handler for the follower-error dialog. It only closes the dialog, leaving the user on the
 * current screen.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class FollowersErrorCancelListener implements View.OnClickListener {
	final FollowersErrorDialogRunnable owner;
    final CustomDialog dialog;
    
    FollowersErrorCancelListener(FollowersErrorDialogRunnable followersErrorDialogRunnable, CustomDialog dialog) {
    	owner  = followersErrorDialogRunnable;
    	this.dialog = dialog;
	}


    public void onClick(View view) {
    	dialog.dismiss();
    }
}
