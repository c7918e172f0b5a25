/*
 * Turns the server's login reply into stored user state and chooses what the login screen does
 * next. When the network is up, the reply is parsed and access, id, name and coins are saved. Then
 * a message dialog, an update dialog or the home screen is shown. Otherwise the main menu returns
 * with an error toast.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.listener.StatusListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class LoginResponseListener implements StatusListener {
	final ActivityLogin login;

	LoginResponseListener(ActivityLogin login) {
		this.login = login;
	}

	@Override
	public void onStatus(String status) {
		if (AppUtils.isNetworkAvailable(login)) {
			// Each value is followed by the next key. For example,
			// "s=12&userid=ann&username=40&coins=1&appstatus=2" splits into six parts, giving
			// version 2. Fewer than five parts, or a non-numeric field, throws; the catch below then
			// falls back as onWarning does.
			try {
				String[] loginStatus = status.split("=");
				String access = loginStatus[1].replace("&userid", "");
				String userId = loginStatus[2].replace("&username", "");
				String userName = loginStatus[3].replace("&coins", "");
				int coins = Integer.parseInt(loginStatus[4].replace(
						"&appstatus", ""));
				int version = 1;
				String message = null;
				// With five parts the version stays 1. With "...&appstatus=3&message=Hi%20there"
				// there are seven parts, which gives version 3 and the message "Hi there". Any
				// other count also leaves version 1 and no message.
				if (loginStatus.length == 6) {
					version = Integer.parseInt(loginStatus[5]);
				} else if (loginStatus.length == 7) {
					version = Integer.parseInt(loginStatus[5].replace("&message",
							""));
					try {
						message = URLDecoder.decode(loginStatus[6], "UTF-8");
					} catch (UnsupportedEncodingException e) {
						message = null;
					} catch (Exception e) {
						message = null;
					}
				}
				// Coins are stored only when all three text fields are non-blank.
				if (!AppUtils.isBlank(access) && !AppUtils.isBlank(userId)
						&& !AppUtils.isBlank(userName)) {
					ApplicationLoader.setUserAccess(access);
					ApplicationLoader.setUserId(userId);
					ApplicationLoader.setUserName(userName);
					ApplicationLoader.storeSecretCode(coins);

					// A message takes priority: with a message and version 3, only the message
					// dialog appears.
					if (message != null)
						login.showMessageDialog(message);
					else if (version > 1) {
						login.showUpdateDialog(version);
					} else {
						login.openHome();
					}
				} else {
					login.showMainMenu();
					ToastHelper.showToast(R.string.loginInstagramError,
							2, false);
				}
			} catch (RuntimeException e) {
				// Parse errors such as a missing part or a non-numeric coins field land here.
				onWarning(e.toString());
			}
		} else {
			login.showMainMenu();
			ToastHelper.showToast(R.string.networkNotConnect,
					2, false);
		}

	}

	@Override
	public void onWarning(String warning) {
		login.showMainMenu();
		ToastHelper.showToast(R.string.loginInstagramError, 2,
				false);
	}
}
