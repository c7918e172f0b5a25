/*
 * Receives the result of the home request together with its loading dialog. Each callback posts a
 * Runnable to ApplicationLoader.handler. Success stores the returned picture and refreshes the
 * drawer, and both paths then dismiss the dialog and show the help showcase.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ItemListener;
import com.obvaria.NeoInstagram.model.Post;
import com.obvaria.NeoInstagram.view.LoadingDialog;

class HomeResponseListener implements ItemListener {
	final ActivityHome home;
	final LoadingDialog dialog;

	HomeResponseListener(ActivityHome home, LoadingDialog dialog) {
		this.home = home;
		this.dialog = dialog;
	}

	@Override
	public void onItem(Post item) {
		ApplicationLoader.handler.post(new ApplyHomeResponseTask(this, item));
	}

	@Override
	public void onFailure(String status) {
		ApplicationLoader.handler.post(new HomeResponseFailedTask(this));
	}

}
