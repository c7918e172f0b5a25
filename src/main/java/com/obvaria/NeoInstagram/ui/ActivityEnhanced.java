package com.obvaria.NeoInstagram.ui;

import android.app.Activity;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

/**
 * Base of the app's screens: registers itself as currentActivity on every resume, which the toasts
 * and network checks read.
 */
public class ActivityEnhanced extends Activity {

	@Override
	protected void onResume() {
		ApplicationLoader.currentActivity = this;
		super.onResume();
	}
}
