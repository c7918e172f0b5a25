package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ProgressListener;

/**
 * Relays order results to ApplicationLoader.handler: onProgress carries the balance on success,
 * onMessage an error code.
 */
class OrderCallback implements ProgressListener {
	final ActivityGetFollowers activity;
	
	OrderCallback(ActivityGetFollowers activity) {
		this.activity = activity;
	}

	public void onProgress(final int coins) {
        ApplicationLoader.handler.post(new OrderSuccessRunnable(this, coins));
    }

    public void onMessage(String message) {
    	ApplicationLoader.handler.post(new OrderErrorRunnable(this, message));
    }

}
