/*
 * Maps taps on home drawer rows to actions: open a web page, open the downloader, the
 * downloaded-files list, help or search, show the exit dialog, or quit directly.
 */
package com.obvaria.NeoInstagram.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;

class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityHome home;

	HomeMenuItemClickListener(ActivityHome home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int pos, long id) {
		// Each position maps to a fixed drawer row; position 0 and anything above 7 do nothing.
		switch (pos) {
		case 1:
			String siteUrl = "http://store.example";
			Intent siteIntent = new Intent(Intent.ACTION_VIEW);
			siteIntent.setData(Uri.parse(siteUrl));
			// The browser intent starts from ApplicationLoader.currentActivity, not from home.
			ApplicationLoader.currentActivity.startActivity(siteIntent);
			break;
		case 2:
			AppUtils.startActivity(home, ActivityAutoDownloader.class, false);
			break;
		case 3:
			AppUtils.startActivity(home, ActivityDownloadedFiles.class, false);
			break;
		case 4:
			// The help page is chosen by the "currentPage" key, and showInWebView asks
			// ActivityPages to render it in a web view.
			Bundle bnd = new Bundle();
			bnd.putString("currentPage", "help_app");
			bnd.putBoolean("showInWebView", true);
			AppUtils.startActivityWithExtras(home, ActivityPages.class, bnd,
					false);
			break;
		case 5:
			// Row 5 asks for confirmation first, while row 6 exits at once.
			home.showExitDialog();
			break;
		case 6:
			AppUtils.exitApp(home);
			break;
		case 7:
			AppUtils.startActivity(home, ActivitySearch.class, false);
			break;
		}
	}
}
