/*
 * Fades an image into its view over 500 ms, but only on the first successful load of each URI in
 * the process. Later loads of the same URI appear without animation.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    /**
     * Static, so the record is shared by every listener. It only grows, and contains scans it
     * linearly.
     */
    static final List shownImages = Collections.synchronizedList(new LinkedList<>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A failed or empty load leaves the URI unrecorded, so its next successful load still
        // fades in.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            // fade in only the first time an image is shown
            boolean firstDisplay = !shownImages.contains(imageUri);
            if (firstDisplay) {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                shownImages.add(imageUri);
            }
        }
    }
}
