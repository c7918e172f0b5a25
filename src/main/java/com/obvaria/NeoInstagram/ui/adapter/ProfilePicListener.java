/*
 * Listens to the image loader for the drawer's profile picture. All three callbacks are empty, so
 * only the display options decide which image is shown while loading, on an empty address and on
 * failure.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

class ProfilePicListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final MenuItemViewHolder holder;

    ProfilePicListener(MenuItemViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }
}
