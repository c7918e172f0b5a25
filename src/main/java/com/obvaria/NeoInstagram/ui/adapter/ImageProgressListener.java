package com.obvaria.NeoInstagram.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows the holder's progress bar in the two-argument callback and hides it in both three-argument
 * callbacks.
 */
class ImageProgressListener extends com.c.a.b.f.c {

    final ImageViewHolder holder;

    ImageProgressListener(ImageViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view)
    {
        holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        holder.progress.setVisibility(View.GONE);
    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b failReason) {
        holder.progress.setVisibility(View.GONE);
    }
}
