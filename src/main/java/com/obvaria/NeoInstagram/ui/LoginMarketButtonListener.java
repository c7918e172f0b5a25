/*
 * Button handler on the login screen. Action 4 exits the app, and any other action opens this
 * app's page in a store app. That page is tried first through the store's own URI scheme, then
 * through its web page.
 */
package com.obvaria.NeoInstagram.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class LoginMarketButtonListener implements View.OnClickListener {
	final ActivityLogin login;
	final int action;

	LoginMarketButtonListener(ActivityLogin login, int action) {
		this.login = login;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if (action == 4) {
			AppUtils.exitApp(login);
		} else {
			// The checks run in order, network first and then whether the store package is
			// installed. Each failure shows its own toast and stops.
			if (AppUtils.isNetworkAvailable(ApplicationLoader.currentActivity)) {
				if (AppUtils.isPackageInstalled(ApplicationLoader.context,
						"com.farsitel.bazaar")) {
					Intent rateIntent = new Intent(Intent.ACTION_VIEW);
					// The fallback below starts from the application context rather than an
					// activity, and that only works when FLAG_ACTIVITY_NEW_TASK is set.
					rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						rateIntent.setData(Uri
								.parse("bazaar://details?id="
										+ ApplicationLoader.context
												.getPackageName()));
						ApplicationLoader.currentActivity
								.startActivity(rateIntent);
					} catch (ActivityNotFoundException anfe) {
						rateIntent
								.setData(Uri
										.parse("http://cafebazaar.ir/app/?id="
												+ ApplicationLoader.context
														.getPackageName()));
						ApplicationLoader.context.startActivity(rateIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastHelper.showToast(R.string.bazaarInstall,
							2, false);
				}
			} else
				ToastHelper.showToast(R.string.networkNotConnect,
						2, false);

		}
	}
}
