/*
 * Applies one page of videos to the shared static videos list on the main handler. On a reset the
 * list is cleared first. A non-empty page is then appended and its cursor stored, and the screen
 * shows either the grid or an empty-state message.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;

import java.util.ArrayList;

class VideoPageResultRunnable implements Runnable {
        final ArrayList list;
        final String nextPage;
        final VideoPageCallback callback;

        VideoPageResultRunnable(VideoPageCallback callback,ArrayList list,String nextPage){
            this.callback = callback;
            this.list = list;
            this.nextPage = nextPage;
        }
        @Override
        public void run() {
            // For example, a reset followed by an empty page clears videos and leaves it empty, so
            // the empty branch below runs.
            if (callback.reset)
                ActivitySelectVideo.videos.clear();
            // A null or empty page leaves pageUrl as it was, so after a scroll-triggered load,
            // which cleared it, paging stops.
            if (list != null && list.size() > 0) {
                ActivitySelectVideo.videos.addAll(list);
                // A null nextPage ends paging, because VideoListScrollListener only loads more
                // while pageUrl is non-null.
                callback.activity.pageUrl = nextPage;
            }
            callback.activity.nextPageLayout.setVisibility(View.GONE);
            // This tests the whole list, not the page, so an empty later page keeps the earlier
            // videos on screen.
            if (ActivitySelectVideo.videos.size() > 0) {
                callback.activity.statusLayout.setVisibility(View.GONE);
                callback.activity.contentLayout.setVisibility(View.VISIBLE);
                callback.activity.adapter.notifyDataSetChanged();
            } else {
                // Runs when videos is empty after the update; the grid is told of a reset's clearing.
                callback.activity.adapter.notifyDataSetChanged();
                callback.activity.statusText.setText(R.string.userInfoEmpty);
                callback.activity.loadingBar.setVisibility(View.GONE);
            }
        }
    }
