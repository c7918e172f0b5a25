/*
 * Loads the next media page when the list is scrolled to its end and a next-page cursor exists.
 */
package com.obvaria.NeoInstagram.ui;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class UserInfoScrollListener implements AbsListView.OnScrollListener {
    final ActivityUserInfo activity;

    UserInfoScrollListener(ActivityUserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list is reached
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && activity.nextMaxId != null) {
            Log.i("listUsersInfoNextPage", activity.nextMaxId);
            activity.nextPageLayout.setVisibility(View.VISIBLE);
            activity.loadMedia(false);
            // The cursor is cleared right after loadMedia is called, so further scroll events at
            // the end send no second request until UserInfoAppendRunnable stores a new cursor. For
            // example, 10 items with 4 visible from index 6 give 6 + 4 = 10, which triggers one
            // load.
            activity.nextMaxId = null;
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
