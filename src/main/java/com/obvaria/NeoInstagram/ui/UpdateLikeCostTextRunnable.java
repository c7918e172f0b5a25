/*
 * Runnable for ActivityGetLike that writes the like package prices into its six labels and then
 * opens the photo help on the first run. It reads ApplicationLoader's shared likeCosts array, so
 * at least six entries must be present.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;

/**
 * Fills the six like price labels from ApplicationLoader.likeCosts[0] to [5] and shows the photo help
 * once (preference "HelpGetLike").
 */
class UpdateLikeCostTextRunnable implements Runnable {
	final ActivityGetLike activity;

	UpdateLikeCostTextRunnable(ActivityGetLike activity) {
		this.activity = activity;
	}

	public void run() {
		// Prefix and suffix are looked up once and reused; a likeCosts[0] of 30 gives "<hazine> :
		// 30 <coin>".
		String hazine = ApplicationLoader.context.getResources().getString(R.string.hazine) + " : ";
		String coin = " " + ApplicationLoader.context.getResources().getString(R.string.coin);
		// Index 0 goes to price100View and so on in order, up to index 5 for price2000View.
		activity.price100View.setText(hazine + ApplicationLoader.likeCosts[0] + coin);
		activity.price200View.setText(hazine + ApplicationLoader.likeCosts[1] + coin);
		activity.price300View.setText(hazine + ApplicationLoader.likeCosts[2] + coin);
		activity.price500View.setText(hazine + ApplicationLoader.likeCosts[3] + coin);
		activity.price1000View.setText(hazine + ApplicationLoader.likeCosts[4] + coin);
		activity.price2000View.setText(hazine + ApplicationLoader.likeCosts[5] + coin);

		if (ApplicationLoader.preferences.getBoolean("HelpGetLike", true)) {
			ApplicationLoader.editor.putBoolean("HelpGetLike", false);
			// commit writes synchronously, so the flag is stored before the help appears.
			ApplicationLoader.editor.commit();
			activity.showSelectPhotoHelp();
		}
	}
}
