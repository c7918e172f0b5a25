/*
 * Handles the "ok" button of the blocked-user dialog by dismissing the dialog.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class UserBlockedOkListener implements View.OnClickListener {
	final UserBlockedDialogRunnable owner;
    final CustomDialog dialog;
    
    UserBlockedOkListener(UserBlockedDialogRunnable userBlockedDialogRunnable, CustomDialog dialog) {
    	owner  = userBlockedDialogRunnable;
    	this.dialog = dialog;
	}


	public void onClick(View view) {
    	dialog.dismiss();
    }
}
