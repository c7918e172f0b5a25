/*
 * When clicked, it dismisses only the dialog it was built with and leaves the owning
 * ShowHomeDialog and the screen as they are.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class DismissHomeDialogListener implements View.OnClickListener {
	final ShowHomeDialog owner;
	final CustomDialog dialog;

	DismissHomeDialogListener(ShowHomeDialog owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
