/*
 * Links the activity's loading bar to the image load. The bar shows when loading starts and hides
 * on success or failure. A failure also makes the image tappable so that it retries.
 */
package com.obvaria.NeoInstagram.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class MediaImageLoadListener extends SimpleImageLoadingListener {
	final ActivityMediaInfo activity;

	MediaImageLoadListener(ActivityMediaInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.loadingBar.setVisibility(View.GONE);
		// Attached only on failure. A later successful load hides the bar but keeps this listener.
		activity.imageView.setOnClickListener(new OpenMediaRetryListener(this));
	}
}
