/*
 * Cost-feed listener for ActivityGetViews that copies the server's view costs into the shared
 * ApplicationLoader.viewCosts array, which UpdateViewCostTextRunnable reads.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.FeedListener;

import java.util.ArrayList;

/**
 * Receives view costs into ApplicationLoader.viewCosts; either outcome refreshes the labels through
 * showCosts, which posts to ApplicationLoader.handler.
 */
class ViewCostListener implements FeedListener {
	final ActivityGetViews activity;

	ViewCostListener(ActivityGetViews activity) {
		this.activity = activity;
	}

	public void onSuccess(ArrayList costs) {
		// Positions are copied one to one; four costs fill [0] to [3] and leave [4] and [5] as
		// they were. Each element must be an Integer for the cast.
		for (int i = 0; i < costs.size(); i++)
			ApplicationLoader.viewCosts[i] = (Integer) costs.get(i);
		// Runs after the copy, so the labels show the new values.
		activity.showCosts();
	}

	public void onFailure(String message) {
		// The earlier viewCosts values stay in place.
		activity.showCosts();
	}
}
