/*
 * Shows the reload view after a failed video page load. It hides both the status view and the
 * next-page indicator, so whichever one was active disappears.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class VideoPageErrorRunnable implements Runnable {
        final VideoPageCallback callback;
        VideoPageErrorRunnable(VideoPageCallback callback){
            this.callback = callback;
        }
        @Override
        public void run() {
            callback.activity.statusLayout.setVisibility(View.GONE);
            callback.activity.nextPageLayout.setVisibility(View.GONE);
            callback.activity.reloadLayout.setVisibility(View.VISIBLE);
        }
    }
