/*
 * Loads the next page of photos once the list reaches its bottom. nextMaxId serves both as the
 * page cursor and as a guard against repeated requests.
 */
package com.obvaria.NeoInstagram.ui;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class PhotoListScrollListener implements AbsListView.OnScrollListener {
    final ActivitySelectPhoto activity;
    PhotoListScrollListener(ActivitySelectPhoto photo){
        this.activity = photo;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // check if list is scrolled to bottom
        if (firstVisibleItem + visibleItemCount == totalItemCount && activity.nextMaxId != null) {
            Log.i("listUsersInfoNextPage", activity.nextMaxId);
            // For example, with 15 items and rows 10 to 14 showing, 10 + 5 equals 15, so the
            // next-page indicator appears and a load starts.
            activity.nextPageLayout.setVisibility(View.VISIBLE);
            activity.loadPhotos(false);
            // nextMaxId is cleared after loadPhotos so that the repeated onScroll calls while at
            // the bottom start no further loads. PhotoPageResultRunnable sets it again from a
            // non-empty page.
            activity.nextMaxId = null;
        }
    }
}
