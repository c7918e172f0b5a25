/*
 * Asks the user to confirm an order before it is sent. "Yes" goes to SubmitOrderYesListener, which
 * calls validateAndSubmit, and "not now" goes to SubmitOrderCancelListener, which only dismisses.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.view.CustomDialog;

class SubmitOrderDialogRunnable implements Runnable {
	final ActivityGetFollowers activity;
	
    SubmitOrderDialogRunnable (ActivityGetFollowers activity) {
    	this.activity = activity;
	}


	public void run() {
    	// The activity is the dialog's context, so this must run on the UI thread while the
    	// followers screen is alive.
    	CustomDialog dialog = new CustomDialog(
                activity, R.style.DialogAnimation);
        dialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.submitOrderDesc));
        dialog.confirmButton.setText(ApplicationLoader.context.getResources().getString(R.string.yes));
        dialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.notNow));
        dialog.confirmButton.setOnClickListener(new SubmitOrderYesListener(this, dialog));
        dialog.cancelButton.setOnClickListener(new SubmitOrderCancelListener(this, dialog));

        dialog.show();
    }
}
