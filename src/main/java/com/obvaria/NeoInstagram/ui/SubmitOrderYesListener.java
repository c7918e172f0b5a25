/*
 * Confirm handler for the order dialog: it starts validation and submission on the followers
 * screen, then closes the dialog.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class SubmitOrderYesListener implements View.OnClickListener {
	final SubmitOrderDialogRunnable owner;
    final CustomDialog dialog;

    SubmitOrderYesListener(SubmitOrderDialogRunnable submitOrderDialogRunnable, CustomDialog dialog) {
    	owner = submitOrderDialogRunnable;
        this.dialog = dialog;
	}

	public void onClick(View view) {
    	// The submit call runs before the dismissal, while the dialog is still on screen.
    	owner.activity.validateAndSubmit();
        dialog.dismiss();
    }
}
