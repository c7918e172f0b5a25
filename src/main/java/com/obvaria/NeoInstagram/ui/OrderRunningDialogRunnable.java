/*
 * Shows an information dialog saying an order is already running. The confirm button is hidden,
 * and the single cancel button, labelled "ok", closes it through OrderRunningOkListener.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.view.CustomDialog;

class OrderRunningDialogRunnable implements Runnable {
	final ActivityGetFollowers activity;
	
    OrderRunningDialogRunnable(ActivityGetFollowers mainActivity) {
    	activity = mainActivity;
	}


	public void run() {
    	CustomDialog dialog = new CustomDialog(activity, R.style.DialogAnimation);

		dialog.messageText.setText(ApplicationLoader.context.getResources().getString(R.string.orderIsRunning));
        dialog.confirmButton.setVisibility(View.GONE);
        dialog.cancelButton.setText(ApplicationLoader.context.getResources().getString(R.string.ok));
        dialog.cancelButton.setOnClickListener(new OrderRunningOkListener(this, dialog));
        dialog.show();
    }
}
