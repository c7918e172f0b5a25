/*
 * Dismisses the dialog it was built with when clicked. ShowOrderRunningDialog attaches it to the
 * only visible button of its notice.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class DismissOrderRunningDialogListener implements View.OnClickListener {
	final ShowOrderRunningDialog owner;
	final CustomDialog dialog;

	DismissOrderRunningDialogListener(ShowOrderRunningDialog owner,
			CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
