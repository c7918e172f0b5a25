/*
 * Ties the activity's loadingBar to an image load: the bar is shown when loading starts and hidden
 * when it completes or fails.
 */
package com.obvaria.NeoInstagram.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class LikeImageLoadingListener extends SimpleImageLoadingListener {
	final ActivityGetLike activity;
	
	LikeImageLoadingListener(ActivityGetLike mainActivity) {
		activity = mainActivity;
	}

	@Override
    public void onLoadingStarted(String photoUri, View photoView)
    {
		activity.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String photoUri, View photoView, Bitmap photoBitmap)
    {
    	activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String photoUri, View photoView, com.nostra13.universalimageloader.core.assist.FailReason failReason)
    {
    	// Failure hides the bar too, so it does not stay visible after an error.
    	activity.loadingBar.setVisibility(View.GONE);
    }
}
