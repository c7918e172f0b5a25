package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class SubmitOrderYesListener implements View.OnClickListener {
	final SubmitOrderDialogRunnable owner;
    final CustomDialog dialog;

    SubmitOrderYesListener(SubmitOrderDialogRunnable submitOrderDialogRunnable, CustomDialog dialog2) {
    	owner = submitOrderDialogRunnable;
        dialog = dialog2;
	}

	/**
	 * Submission starts first; the dialog is dismissed once validateAndSubmit returns.
	 */
	public void onClick(View view) {
    	owner.activity.validateAndSubmit();
        dialog.dismiss();
    }
}
