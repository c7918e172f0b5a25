/*
 * Runnable for ActivityGetViews that writes the view package prices into its six cost labels and
 * then opens the help on the first run. It reads ApplicationLoader's shared viewCosts array, which
 * ViewCostListener fills.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;

/**
 * Fills the six view price labels from ApplicationLoader.viewCosts[0] to [5] and shows the video
 * help once (preference "HelpGetViews").
 */
class UpdateViewCostTextRunnable implements Runnable {
	final ActivityGetViews activity;

	UpdateViewCostTextRunnable(ActivityGetViews activity) {
		this.activity = activity;
	}

	public void run() {
		// Built once and reused for all six labels; a viewCosts[2] of 15 gives "<hazine> : 15
		// <coin>" on cost300Text.
		String hazine = ApplicationLoader.context.getResources().getString(R.string.hazine) + " : ";
		String coin = " " + ApplicationLoader.context.getResources().getString(R.string.coin);
		activity.cost100Text.setText(hazine + ApplicationLoader.viewCosts[0] + coin);
		activity.cost200Text.setText(hazine + ApplicationLoader.viewCosts[1] + coin);
		activity.cost300Text.setText(hazine + ApplicationLoader.viewCosts[2] + coin);
		activity.cost500Text.setText(hazine + ApplicationLoader.viewCosts[3] + coin);
		activity.cost1000Text.setText(hazine + ApplicationLoader.viewCosts[4] + coin);
		activity.cost2000Text.setText(hazine + ApplicationLoader.viewCosts[5] + coin);

		// The key is absent on a first run, so the default true opens the help once; the stored
		// false stops it after that.
		if (ApplicationLoader.preferences.getBoolean("HelpGetViews", true)) {
			ApplicationLoader.editor.putBoolean("HelpGetViews", false);
			ApplicationLoader.editor.commit();
			activity.showHelp();
		}
	}
}
