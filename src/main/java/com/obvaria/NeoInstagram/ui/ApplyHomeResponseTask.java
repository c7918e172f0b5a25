package com.obvaria.NeoInstagram.ui;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.model.Post;

class ApplyHomeResponseTask implements Runnable {
	final HomeResponseListener owner;
	final Post response;

	ApplyHomeResponseTask(HomeResponseListener owner, Post response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		// Any exception here is swallowed, so the dialog still closes and the showcase still
		// appears.
		try {

			// Stored only when videoUrl is not blank; otherwise the earlier picture is kept.
			if (!AppUtils.isBlank(response.videoUrl))
				ApplicationLoader.setUserPicture(response.videoUrl);
			// Rebinds the drawer so its header row loads the picture just stored.
			((ArrayAdapter) ((ListView) owner.home.findViewById(R.id.navdrawer)).getAdapter()).notifyDataSetChanged();

		} catch (Exception e) {
		}
		owner.dialog.dismiss();
		owner.home.showHelpShowcase();
	}
}
