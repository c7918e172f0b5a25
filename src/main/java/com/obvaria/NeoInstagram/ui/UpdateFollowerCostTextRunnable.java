/*
 * Runnable for ActivityGetFollowers that writes the follower package prices into its six labels,
 * then opens the screen's help the first time it runs. It reads only ApplicationLoader's shared
 * cost array and preferences, so it shows whatever was stored last.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;

/**
 * Fills the six package price labels from ApplicationLoader.followerCosts[0] to [5], so the array needs
 * at least six entries. Each reads "<hazine> : <value> <coin>"; a value of 50 gives "<hazine> : 50
 * <coin>".
 */
class UpdateFollowerCostTextRunnable implements Runnable {
	final ActivityGetFollowers activity;
    UpdateFollowerCostTextRunnable (ActivityGetFollowers activity) {
    	this.activity = activity;
	}


	public void run() {
        // Each label does two resource lookups; array index i goes to the i-th label in the order
        // price100View, price200View, price300View, price500View, price1000View, price2000View.
        activity.price100View.setText(ApplicationLoader.context.getResources().getString(R.string.hazine) + " : " + ApplicationLoader.followerCosts[0] + " " +ApplicationLoader.context.getResources().getString(R.string.coin));
        activity.price200View.setText(ApplicationLoader.context.getResources().getString(R.string.hazine) + " : " + ApplicationLoader.followerCosts[1] + " " +ApplicationLoader.context.getResources().getString(R.string.coin));
        activity.price300View.setText(ApplicationLoader.context.getResources().getString(R.string.hazine) + " : " + ApplicationLoader.followerCosts[2] + " " +ApplicationLoader.context.getResources().getString(R.string.coin));
        activity.price500View.setText(ApplicationLoader.context.getResources().getString(R.string.hazine) + " : " + ApplicationLoader.followerCosts[3] + " " +ApplicationLoader.context.getResources().getString(R.string.coin));
        activity.price1000View.setText(ApplicationLoader.context.getResources().getString(R.string.hazine) + " : " + ApplicationLoader.followerCosts[4] + " " +ApplicationLoader.context.getResources().getString(R.string.coin));
        activity.price2000View.setText(ApplicationLoader.context.getResources().getString(R.string.hazine) + " : " + ApplicationLoader.followerCosts[5] + " " +ApplicationLoader.context.getResources().getString(R.string.coin));
        
        // The help shows only once: the flag defaults to true and is set false and committed
        // before showHelp runs.
        boolean showHelp = ApplicationLoader.preferences.getBoolean("HelpGetFollower", true);
		
		// On a first install the key is absent, so the default true opens the help; later runs
		// read false.
		if (showHelp)
		{
			// Written and committed before showHelp, so the help is not shown again even if
			// showHelp throws or the user leaves at once.
			ApplicationLoader.editor.putBoolean("HelpGetFollower", false);
			ApplicationLoader.editor.commit();

			activity.showHelp();			
		}
    }
}
