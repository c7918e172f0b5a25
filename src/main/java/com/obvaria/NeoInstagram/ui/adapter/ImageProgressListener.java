/*
 * Shows an ImageViewHolder's progress bar while the image loader fetches its picture, and hides it
 * when the load completes or fails.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

class ImageProgressListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    /**
     * The holder whose progress bar is toggled; ImageViewHolder creates a new listener on each
     * bind.
     */
    final ImageViewHolder holder;

    ImageProgressListener(ImageViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        holder.progress.setVisibility(View.GONE);
    }
}
