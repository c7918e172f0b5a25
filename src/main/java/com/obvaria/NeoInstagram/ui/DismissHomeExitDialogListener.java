/*
 * Dismisses the dialog it was built with when clicked. It only closes the dialog and does nothing
 * with the home activity it also holds.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class DismissHomeExitDialogListener implements View.OnClickListener {
	final ActivityHome home;
	final CustomDialog dialog;

	DismissHomeExitDialogListener(ActivityHome home, CustomDialog dialog) {
		this.home = home;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
