/*
 * Loads the next page of videos once the list is scrolled to its bottom. pageUrl serves both as
 * the page cursor and as the flag that allows a load to start.
 */
package com.obvaria.NeoInstagram.ui;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class VideoListScrollListener implements AbsListView.OnScrollListener {
    final ActivitySelectVideo activity;

    VideoListScrollListener(ActivitySelectVideo video){
        this.activity = video;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // check if list is scrolled to bottom
        if (firstVisibleItem + visibleItemCount == totalItemCount && activity.pageUrl != null) {
            Log.i("listUsersInfoNextPage", activity.pageUrl);
            // For example, with 20 items and rows 12 to 19 visible, 12 + 8 equals 20, so the
            // indicator shows and loading starts.
            activity.nextPageLayout.setVisibility(View.VISIBLE);
            activity.loadVideos(false);
            // Clearing pageUrl after loadVideos stops the repeated onScroll calls at the bottom
            // from starting more loads. VideoPageResultRunnable restores it from a non-empty page.
            activity.pageUrl = null;
        }
    }
}
