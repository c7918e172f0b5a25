/*
 * Shows a blocked-user notice with a single "ok" button that closes it. It takes a plain Activity
 * rather than a particular screen class, so any activity can supply the context.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Activity;
import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.view.CustomDialog;

class UserBlockedDialogRunnable implements Runnable {
	final Activity activity;
	
    UserBlockedDialogRunnable(Activity activity) {
    	this.activity = activity;
	}


	public void run() {
    	CustomDialog dialog = new CustomDialog(activity, R.style.DialogAnimation);

		dialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.user_is_block));
        dialog.confirmButton.setVisibility(View.GONE);
        dialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.ok));
        dialog.cancelButton.setOnClickListener(new UserBlockedOkListener(this, dialog));
        dialog.show();
    }
}
