/*
 * Fades a loaded image into its ImageView over 500 ms the first time a URI finishes loading, and
 * records shown URIs so that later loads of the same URI appear without animation.
 */
package com.obvaria.NeoInstagram.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class ImageFadeInListener extends SimpleImageLoadingListener {
    /**
     * The list is static, so a URI shown by any instance of this listener skips the fade for all
     * instances.
     */
    static final List shownImages = Collections.synchronizedList(new LinkedList());

    // Fades an image in only the first time its URI is displayed
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the view alone and does not record the URI, so a later successful
        // load still fades in.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !shownImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                shownImages.add(imageUri);
            }
        }
    }
}
