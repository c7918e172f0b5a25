/*
 * "Not now" handler for the order-confirmation dialog. It closes the dialog and submits nothing.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class SubmitOrderCancelListener implements View.OnClickListener {
	final SubmitOrderDialogRunnable owner;
    final CustomDialog dialog;

    SubmitOrderCancelListener(SubmitOrderDialogRunnable submitOrderDialogRunnable, CustomDialog dialog) {
    	owner = submitOrderDialogRunnable;
        this.dialog = dialog;
	}

	public void onClick(View view) {
    	dialog.dismiss();
    }
}
