/*
 * Handles the only button on the "order running" dialog by closing the dialog.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class OrderRunningOkListener implements View.OnClickListener {
    final OrderRunningDialogRunnable owner;
    final CustomDialog dialog;
    
    OrderRunningOkListener(OrderRunningDialogRunnable orderRunningDialogRunnable, CustomDialog dialog) {
    	owner  = orderRunningDialogRunnable;
    	this.dialog = dialog;
	}


	public void onClick(View view) {
    	dialog.dismiss();
    }
}
