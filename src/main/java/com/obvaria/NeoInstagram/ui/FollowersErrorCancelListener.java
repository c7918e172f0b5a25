package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class FollowersErrorCancelListener implements View.OnClickListener {
	final FollowersErrorDialogRunnable owner;
    final CustomDialog dialog;
    
    FollowersErrorCancelListener(FollowersErrorDialogRunnable followersErrorDialogRunnable, CustomDialog dialog2) {
    	owner  = followersErrorDialogRunnable;
    	dialog = dialog2;
	}


    /**
     * Closes the error dialog without opening the shop.
     */
    public void onClick(View view) {
    	dialog.dismiss();
    }
}
