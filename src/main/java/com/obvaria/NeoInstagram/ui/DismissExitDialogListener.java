/*
 * Dismisses the dialog it was built with when clicked. ShowLoginExitDialog attaches it to the
 * cancel button of its exit dialog.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class DismissExitDialogListener implements View.OnClickListener {
	final ShowLoginExitDialog owner;
	final CustomDialog dialog;

	DismissExitDialogListener(ShowLoginExitDialog owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
