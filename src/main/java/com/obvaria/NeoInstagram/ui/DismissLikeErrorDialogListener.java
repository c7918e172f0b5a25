/*
 * Dismisses the dialog it was built with when clicked. ShowLikeErrorDialog attaches it to the
 * cancel button, labelled "not now".
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class DismissLikeErrorDialogListener implements View.OnClickListener {
	final ShowLikeErrorDialog owner;
	final CustomDialog dialog;

	DismissLikeErrorDialogListener(ShowLikeErrorDialog owner,
			CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
