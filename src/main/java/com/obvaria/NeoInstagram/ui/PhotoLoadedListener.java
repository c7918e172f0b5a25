/*
 * Image-loading listener for ActivityGetViews that keeps the screen's progress bar in step with
 * one preview load: shown on start, hidden on completion or failure.
 */
package com.obvaria.NeoInstagram.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows activity.progressBar while the chosen video's preview loads and hides it when done.
 */
class PhotoLoadedListener extends SimpleImageLoadingListener {
	final ActivityGetViews activity;

	PhotoLoadedListener(ActivityGetViews activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Failure also hides the bar, so a broken preview never leaves the spinner running.
		activity.progressBar.setVisibility(View.GONE);
	}
}
