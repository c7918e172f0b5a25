package com.obvaria.NeoInstagram.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.f.c;

/**
 * Toggles activity.loadingBar around the image request. The bar is shown by the uri-and-view
 * overload and hidden by both the bitmap and the failure-reason overloads.
 */
class LikeImageLoadingListener extends c {
	final ActivityGetLike activity;
	
	LikeImageLoadingListener(ActivityGetLike mainActivity) {
		activity = mainActivity;
	}

	@Override
    public void a(String photoUri, View photoView)
    {
		activity.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String photoUri, View photoView, Bitmap photoBitmap)
    {
    	activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void a(String photoUri, View photoView, com.c.a.b.a.b failReason)
    {
    	activity.loadingBar.setVisibility(View.GONE);
    }
}
