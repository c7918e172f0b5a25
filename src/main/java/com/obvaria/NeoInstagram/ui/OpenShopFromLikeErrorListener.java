/*
 * Confirm action of the like-error dialog. It dismisses the dialog, then starts ActivityShop from
 * the activity that showed it.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.view.CustomDialog;

class OpenShopFromLikeErrorListener implements View.OnClickListener {
	final ShowLikeErrorDialog owner;
	final CustomDialog dialog;

	OpenShopFromLikeErrorListener(ShowLikeErrorDialog owner,
			CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppUtils.startActivity(owner.activity, ActivityShop.class, false);
	}
}
