/*
 * Attached to the image after a load fails. A tap calls loadMedia again on the activity, reached
 * through the owning image listener.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class OpenMediaRetryListener implements View.OnClickListener {
	final MediaImageLoadListener owner;

	OpenMediaRetryListener(MediaImageLoadListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.loadMedia();
	}
}
